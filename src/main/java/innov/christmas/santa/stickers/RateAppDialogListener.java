/*
 * Used as the positive-button handler of RateDialog; the flag is written with commit before the
 * store activity starts.
 */
package innov.christmas.santa.stickers;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

/**
 * Sets "rated", so the rating dialog does not come back, and opens the app's store page.
 */
class RateAppDialogListener implements DialogInterface.OnClickListener {

    final Activity screen;
    RateAppDialogListener(Activity screen){
        this.screen = screen;
    }
    public void onClick(DialogInterface dialog, int which) {
        // commit writes synchronously, so the flag is stored before the store screen takes focus.
        PreferenceManager.getDefaultSharedPreferences(screen).edit().putBoolean("rated", true).commit();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + screen.getPackageName()));
        screen.startActivity(intent);
        dialog.cancel();
    }
}
