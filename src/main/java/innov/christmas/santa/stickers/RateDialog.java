/*
 * Builds and shows an alert dialog from its constructor, so creating the object is all a caller
 * does; "Love It!" hands off to RateAppDialogListener.
 */
package innov.christmas.santa.stickers;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Shown on the home screen after an upgrade: asks for a rating, as the stickers screen's rating
 * dialog does.
 */
class RateDialog {

    RateDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
        builder.setIcon(R.drawable.icon);
        builder.setTitle(R.string.app_name);
        builder.setMessage("If you enjoy using " + activity.getString(R.string.app_name) + ", please take a moment to rate it. Thanks for your support!");
        // A null listener only closes the dialog and leaves "rated" unset.
        builder.setNegativeButton("Later", null);
        builder.setPositiveButton("Love It!", new RateAppDialogListener(activity));
        builder.create().show();
    }
}
