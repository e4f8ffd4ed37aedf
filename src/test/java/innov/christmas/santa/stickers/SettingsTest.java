/*
 * Robolectric tests for the settings list, reached through the home screen's settings button. They
 * cover the feedback email, the store link and its no-store toast, the link checkbox stored as
 * "disableLink", and the privacy policy page. click drives the list by row and returns whatever
 * activity the row started.
 */
package innov.christmas.santa.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private ValentineEmojiSettingActivity settings;

    /**
     * Row indexes double as child indexes, which holds only while every row is laid out on screen;
     * a row that starts nothing returns null.
     */
    private Intent click(int row) {
        ListView list = settings.getListView();
        list.performItemClick(list.getChildAt(row), row, row);
        return shadowOf(settings).getNextStartedActivity();
    }

    private ValentineEmojiSettingActivity openSettings() {
        ValentineEmojiHomeScreen home = Robolectric.setupActivity(ValentineEmojiHomeScreen.class);
        home.findViewById(R.id.setting_button).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // setup runs the lifecycle through resume, and the idle after it lets work posted during
        // startup finish.
        settings = Robolectric.buildActivity(ValentineEmojiSettingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    @Test
    public void settingsListsItsEntriesAndOpensEach() {
        openSettings();
        // The rows are the link checkbox, feedback email, rate and privacy policy, at indexes 0 to
        // 3.
        assertEquals(4, settings.getListView().getAdapter().getCount());
        assertTrue(settings.findViewById(R.id.ad).isShown());

        Intent email = click(1);
        assertEquals(Intent.ACTION_CHOOSER, email.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT.
        Intent send = email.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", send.getType());
        assertEquals("feedback@mail.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals("Feedback for Santa stickers", send.getStringExtra(Intent.EXTRA_SUBJECT));

        assertEquals("market://details?id=innov.christmas.santa.stickers", click(2).getDataString());
        assertEquals(WebActivity.class.getName(), click(3).getComponent().getClassName());

        // With no app store installed, the rate entry toasts instead of crashing.
        shadowOf(settings.getApplication()).checkActivities(true);
        // checkActivities(true) makes startActivity throw when no activity resolves the intent.
        click(2);
        assertEquals("No app store found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void linkCheckboxStoresDisableLinkBothWays() {
        openSettings();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(settings);
        CheckBoxPreference checkbox = (CheckBoxPreference) settings.findPreference("checkbox_preference");
        assertFalse(checkbox.isChecked());

        click(0);
        assertTrue(checkbox.isChecked());
        // The stored flag is the opposite of the box: checked stores disableLink false and
        // unchecked stores true. The defaults passed to getBoolean differ from the expected
        // values, so a missing key fails the test.
        assertFalse(prefs.getBoolean("disableLink", true));

        click(0);
        assertFalse(checkbox.isChecked());
        assertTrue(prefs.getBoolean("disableLink", false));
    }

    @Test
    public void privacyPageLoadsWithJavaScriptAndKeepsLinksInside() {
        openSettings();
        WebActivity page = Robolectric.buildActivity(WebActivity.class, click(3)).setup().get();
        WebView webView = (WebView) page.findViewById(R.id.webView1);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("http://apps.example/p/privacy-policy-facebook-ads-privacy.html", shadow.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        String link = "http://apps.example/p/terms.html";
        // Returning true means the client handles the link itself, and the last loaded URL shows
        // it loaded in the same view.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, link));
        assertEquals(link, shadow.getLastLoadedUrl());
    }
}
