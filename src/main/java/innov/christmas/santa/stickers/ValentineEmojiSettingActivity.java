/*
 * Hosts the preference screen with a banner ad and sends clicks on four preferences to one
 * listener. The link checkbox is copied, inverted, into the "disableLink" key that the share
 * screens read. The other keys open a feedback email chooser, the store page for this package, or
 * WebActivity. On the first open, guarded by "firsttimestatus", the checkbox is forced to
 * unchecked.
 */
package innov.christmas.santa.stickers;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class ValentineEmojiSettingActivity extends PreferenceActivity implements Preference.OnPreferenceClickListener {

    private AdView adView;
    private SharedPreferences prefs;
    public void onBuildHeaders(List<Header> target) {
        super.onBuildHeaders(target);
    }




    public void startWithFragment(String fragmentName, Bundle args,
                                  Fragment resultTo, int resultRequestCode) {
        super.startWithFragment(fragmentName, args, resultTo, resultRequestCode);
    }

    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preference);
        setContentView(R.layout.ad_layout);

        adView = findViewById(R.id.ad);
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // On the first open, the checkbox is unchecked, which agrees with disableLink reading as
        // true in the share screens until it is written.
        boolean first_time = prefs.getBoolean("firsttimestatus", false);
        if(!first_time){
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firsttimestatus", true);
            editor.commit();
            // The cast assumes the preference XML declares this key as a CheckBoxPreference;
            // findPreference returns null for a missing key.
            CheckBoxPreference checkboxPref = (CheckBoxPreference) findPreference("checkbox_preference");
            checkboxPref.setChecked(false);
        }
        CheckBoxPreference checkboxPref = (CheckBoxPreference) findPreference("checkbox_preference");
        // All four preferences share this activity as their click listener, and onPreferenceClick
        // tells them apart by key.
        checkboxPref.setOnPreferenceClickListener(this);

        Preference contactUsPref = findPreference("prefcontactus");
        contactUsPref.setOnPreferenceClickListener(this);

        Preference rateUsPref = findPreference("prefrateus");
        rateUsPref.setOnPreferenceClickListener(this);

        Preference prefpolicy = findPreference("prefpolicy");
        prefpolicy.setOnPreferenceClickListener(this);
    }

    private void sendFeedbackEmail(){
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("message/rfc822");
        i.putExtra(Intent.EXTRA_EMAIL  , new String[]{"feedback@mail.example"});
        i.putExtra(Intent.EXTRA_SUBJECT, "Feedback for Santa stickers");
        i.putExtra(Intent.EXTRA_TEXT   , "");
        startActivity(Intent.createChooser(i, "Choose"));
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        String key = preference.getKey();
        if(key.equals("checkbox_preference")){
            boolean link_status;
            // Inverts the checkbox into disableLink: checked stores false, so share screens leave
            // out their share text; unchecked stores true, and the text is attached.
            link_status = prefs.getBoolean("checkbox_preference", false);
            if(link_status){
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("disableLink", false);
                editor.commit();
            } else {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("disableLink", true);
                editor.commit();
            }
        } else if(key.equals("prefcontactus")) {
            sendFeedbackEmail();
        } else if(key.equals("prefrateus")){
            Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
            // Opens the store listing for this package; the catch covers devices with no app that
            // handles the store scheme.
            intent.setData(Uri.parse("market://details?id="+getPackageName()));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "No app store found", Toast.LENGTH_SHORT).show();
            }
        } else if(key.equals("prefpolicy")) {
            Intent intent = new Intent(this, WebActivity.class);
            startActivity(intent);
        }
        // Returning false marks the click as not handled by this listener, so the preference's
        // default click handling still runs.
        return false;
    }


    @Override
    protected void onResume() {
        super.onResume();
    }
}
