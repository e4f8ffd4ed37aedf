/*
 * Robolectric tests for the home screen: its buttons and settings icon, the storage permission
 * request and its denial, the rate dialog after an upgrade, and the exit dialog with its
 * interstitial and goodbye screen. Each test builds a fresh activity with setupActivity. Dialogs
 * are driven through ShadowAlertDialog's latest dialog, so a press always acts on the one shown
 * last.
 */
package innov.christmas.santa.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks a button of the most recent dialog, then idles so work the click posts has run before
     * the caller asserts.
     */
    private static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    @Test
    public void homeOpensEachScreenAndAsksForStorage() {
        // A one-element array lets the lambda below change the count.
        int[] resumes = {0};
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks)
                Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Application.ActivityLifecycleCallbacks.class},
                        (proxy, method, args) -> {
                            if (method.getName().equals("onActivityResumed")) {
                                resumes[0]++;
                            }
                            return null;
                        }));
        ValentineEmojiHomeScreen home = Robolectric.setupActivity(ValentineEmojiHomeScreen.class);
        ShadowActivity shadow = shadowOf(home);
        // Exactly one resume during setup: anything that paused and resumed the screen again would
        // make it two.
        assertEquals(1, resumes[0]);

        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // Request code 1 is the code storageDenialToasts feeds back into
        // onRequestPermissionsResult.
        assertEquals(1, request.requestCode);
        assertTrue(Arrays.asList(request.requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)));

        assertTrue(home.findViewById(R.id.adView).isShown());
        // The first child of the content root is the screen layout; its children 1 and 2 are the
        // stickers and text stickers buttons.
        ViewGroup layout = (ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        layout.getChildAt(1).performClick();
        Intent stickers = shadow.getNextStartedActivity();
        assertEquals(ValentineEmojiStickersScreen.class.getName(), stickers.getComponent().getClassName());
        assertEquals("stickers", stickers.getStringExtra("type"));

        layout.getChildAt(2).performClick();
        Intent text = shadow.getNextStartedActivity();
        assertEquals(TextStickersShareActivity.class.getName(), text.getComponent().getClassName());
        assertEquals("text_sticker_", text.getStringExtra("category"));
        // The count is passed as a string; 20 matches the cells StickerShareTest finds in the text
        // stickers grid.
        assertEquals("20", text.getStringExtra("number"));

        home.findViewById(R.id.setting_button).performClick();
        assertEquals(ValentineEmojiSettingActivity.class.getName(),
                shadow.getNextStartedActivity().getComponent().getClassName());
        // A first launch has no saved versionCode, so there is no upgrade and no rate dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void storageDenialToasts() {
        ValentineEmojiHomeScreen home = Robolectric.setupActivity(ValentineEmojiHomeScreen.class);
        home.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(home.getString(R.string.permission_not_granted_msg), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateDialogAfterUpgradeRatesTheApp() {
        ValentineEmojiHomeScreen first = Robolectric.setupActivity(ValentineEmojiHomeScreen.class);
        // Setting the saved code to 0 makes the next launch see an installed versionCode above it,
        // so that launch shows the rate dialog.
        PreferenceManager.getDefaultSharedPreferences(first).edit().putInt("versionCode", 0).commit();

        ValentineEmojiHomeScreen home = Robolectric.setupActivity(ValentineEmojiHomeScreen.class);
        // The positive button is "Love It!", handled by RateAppDialogListener.
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(home).getBoolean("rated", false));
        assertEquals("market://details?id=innov.christmas.santa.stickers",
                shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void exitShowsTheInterstitialThenSaysGoodbye() {
        ValentineEmojiHomeScreen home = Robolectric.setupActivity(ValentineEmojiHomeScreen.class);
        home.onBackPressed();
        // The negative button closes the exit dialog and leaves the screen running.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(home.isFinishing());

        home.onBackPressed();
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
        Intent goodbye = shadowOf(home).getNextStartedActivity();
        assertEquals(GoodByeActivity.class.getName(), goodbye.getComponent().getClassName());

        GoodByeActivity screen = Robolectric.buildActivity(GoodByeActivity.class, goodbye).create().get();
        // Idling 1999 ms and then 1 ms more pins the goodbye screen's close to exactly 2000 ms
        // after creation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void exitWithNoInterstitialLoadedSaysGoodbyeAtOnce() throws Exception {
        ValentineEmojiHomeScreen home = Robolectric.setupActivity(ValentineEmojiHomeScreen.class);
        // interstitialAd is private, so reflection swaps in a new InterstitialAd that was never
        // loaded; exiting then skips the ad and goes straight to the goodbye screen.
        Field ad = ValentineEmojiHomeScreen.class.getDeclaredField("interstitialAd");
        ad.setAccessible(true);
        ad.set(home, new InterstitialAd(home));

        home.onBackPressed();
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
        assertEquals(GoodByeActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
