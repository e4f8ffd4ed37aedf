/*
 * Runs the home screen: it loads a banner and an interstitial, starts RewardedAdHelper and
 * InterstitialAdHelper, asks for storage permission and opens the sticker screens from tap and
 * textstic_tap. Back presses go through an exit dialog. showInterstitialOrExit either shows the
 * loaded interstitial or starts GoodByeActivity and finishes. The banner AdView follows the
 * activity's resume, pause and destroy calls, and a RateDialog is built when AppUtils reports a
 * version upgrade.
 */
package innov.christmas.santa.stickers;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import innov.christmas.santa.stickers.util.AppUtils;

public class ValentineEmojiHomeScreen extends Activity {
    private InterstitialAd interstitialAd;
    private AdView adView;
    private SharedPreferences prefs;
    /**
     * Requested together under request code 1; onRequestPermissionsResult reads grantResults[0],
     * which belongs to the first entry, READ_EXTERNAL_STORAGE.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    public Intent getIntent() {
        return super.getIntent();
    }

    /**
     * Back does not finish directly; the user confirms through showExitDialog instead.
     */
    public void onBackPressed() {
        showExitDialog();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.facebook_home_screen);

        // These helpers start loading their own ads, apart from the interstitialAd field below.
        RewardedAdHelper.loadRewardedAd(this);
        InterstitialAdHelper.loadAd(this);

        prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        adView = findViewById(R.id.adView);

        final AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);

        // The interstitial needs its ad unit id set before loadInterstitialAd sends the request.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interestial_id));

        loadInterstitialAd();

        if(AppUtils.isVersionUpgraded(this)){
            new RateDialog(this);
        }
        ImageView settingButton = findViewById(R.id.setting_button);
        settingButton.setOnClickListener(new OpenSettingsListener(this));

        // Checked here and again inside requestStoragePermission, so the request goes out only
        // while write access is missing.
        if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission(this);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty result array, as when the request is interrupted, counts as refused and
                // also shows the toast.
                if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, getString(R.string.permission_not_granted_msg), Toast.LENGTH_SHORT).show();
                }
            }
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        int menuItemId = item.getItemId();

        switch(menuItemId)
        {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
    }

    public void tap(View view) {
        Intent intent = new Intent(this, ValentineEmojiStickersScreen.class);
        intent.putExtra("type", "stickers");
        startActivity(intent);
    }

    /**
     * Passes the count as the string "20", which TextStickersShareActivity parses to build
     * text_sticker_1 to text_sticker_20.
     */
    public void textstic_tap(View view) {
        Intent intent = new Intent(this, TextStickersShareActivity.class);
        intent.putExtra("type", "stickers");
        intent.putExtra("category", "text_sticker_");
        intent.putExtra("number", "20");
        startActivity(intent);
    }

    protected void onPostResume() {
        super.onPostResume();
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    private void showExitDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        alertDialog.setIcon(R.drawable.icon);
        alertDialog.setTitle(R.string.app_name);
        alertDialog.setMessage("Do you really want to exit?");
        alertDialog.setPositiveButton("Yes, Sure!", new HomeExitClickListener(this));
        alertDialog.setNegativeButton("Not Now", new DismissClickListener(this));
        AlertDialog alert = alertDialog.create();
        alert.show();
    }

    /**
     * When an interstitial is ready, it is shown and this activity stays open; otherwise the
     * good-bye screen starts and this activity finishes.
     */
    final void showInterstitialOrExit() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            return;
        }
        Intent intent = new Intent(this, GoodByeActivity.class);
        startActivity(intent);
        finish();
    }

    public void loadInterstitialAd(){

        final AdRequest request = new AdRequest.Builder().build();
        interstitialAd.loadAd(request);
        interstitialAd.setAdListener(new HomeAdListener(this));
    }

    protected void onResume() {
        super.onResume();
        // The banner resumes after super.onResume, pauses before super.onPause and is destroyed
        // before super.onDestroy.
        adView.resume();
    }

    protected void onPause() {
        adView.pause();
        super.onPause();
    }

    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

    private void requestStoragePermission(Activity context) {
        if(android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            android.support.v4.app.ActivityCompat.requestPermissions(context, PERMISSIONS_STORAGE, 1);
        }
    }
}
