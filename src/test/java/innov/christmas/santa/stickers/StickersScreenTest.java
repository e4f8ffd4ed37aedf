/*
 * Robolectric tests for the categories screen, reached from the home screen's stickers button.
 * They cover the button reveal and drawables for each type and the grids each button opens. They
 * also cover the interstitial shown on every other open, the rewarded premium pack with its
 * 24-hour window, and the rating dialog on back. Helpers return the next started activity or the
 * latest dialog.
 */
package innov.christmas.santa.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class StickersScreenTest {

    /**
     * Kept from open so tests can pause and resume the same screen.
     */
    private ActivityController<ValentineEmojiStickersScreen> controller;
    private ValentineEmojiStickersScreen screen;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the categories screen from the home screen's stickers button, or with another type. */
    private ValentineEmojiStickersScreen open(String type) {
        // Both storage permissions are granted first, so the screens start with storage access
        // already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ValentineEmojiHomeScreen home = Robolectric.setupActivity(ValentineEmojiHomeScreen.class);
        ((ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
        // putExtra overwrites the "type" the stickers button set, so any other value selects the
        // other category set.
        Intent intent = shadowOf(home).getNextStartedActivity().putExtra("type", type);
        controller = Robolectric.buildActivity(ValentineEmojiStickersScreen.class, intent).setup();
        screen = controller.get();
        return screen;
    }

    private Intent clickButton(int id) {
        screen.findViewById(id).performClick();
        idle();
        // Null when the click started nothing, as when it only opens a dialog.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    private boolean shows(StateListDrawable states, int[] state, String drawable) {
        states.setState(state);
        int id = screen.getResources().getIdentifier(drawable, "drawable", screen.getPackageName());
        // sameAs compares the bitmaps pixel by pixel, so the check holds whatever drawable objects
        // the state list keeps.
        return ((BitmapDrawable) states.getCurrent()).getBitmap().sameAs(BitmapFactory.decodeResource(screen.getResources(), id));
    }

    @Test
    public void categoriesRevealOneButtonPerStickerCategory() throws Exception {
        open("stickers");
        ViewGroup buttons = (ViewGroup) screen.findViewById(R.id.buttons_container);
        String[] names = screen.getResources().getStringArray(R.array.Stickers_categories_layoutbutton_names);
        assertEquals(names.length, buttons.getChildCount());
        // Buttons are revealed over time, so right after setup the last one is still invisible.
        assertEquals(View.INVISIBLE, buttons.getChildAt(names.length - 1).getVisibility());

        // Polls up to 100 times at 50 ms, about five seconds, idling each round so visibility
        // changes posted to the main looper take effect.
        for (int tries = 0; tries < 100 && buttons.getChildAt(names.length - 1).getVisibility() != View.VISIBLE; tries++) {
            Thread.sleep(50);
            idle();
        }
        for (int i = 0; i < names.length; i++) {
            ImageButton button = (ImageButton) buttons.getChildAt(i);
            assertEquals(View.VISIBLE, button.getVisibility());
            StateListDrawable states = (StateListDrawable) button.getDrawable();
            // Pressed and enabled shows the _hover image; enabled alone shows _normal and not
            // _hover.
            assertTrue(shows(states, new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, names[i] + "_hover"));
            assertTrue(shows(states, new int[]{android.R.attr.state_enabled}, names[i] + "_normal"));
            assertFalse(shows(states, new int[]{android.R.attr.state_enabled}, names[i] + "_hover"));
        }

        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void otherTypeShowsTheCardCategories() throws Exception {
        open("cards");
        ViewGroup buttons = (ViewGroup) screen.findViewById(R.id.buttons_container);
        // Any type other than "stickers" gives three card buttons, the first showing
        // btn_gift_cards_normal.
        assertEquals(3, buttons.getChildCount());
        assertTrue(shows((StateListDrawable) ((ImageButton) buttons.getChildAt(0)).getDrawable(),
                new int[]{android.R.attr.state_enabled}, "btn_gift_cards_normal"));
        // Button 2 in this set opens santa_ with 3 items.
        Intent cards = clickButton(2);
        assertEquals("santa_", cards.getStringExtra("category"));
        assertEquals("3", cards.getStringExtra("number"));
        // Lets this screen's reveal thread end before the next screen changes categoryCount.
        Thread.sleep(800);
    }

    @Test
    public void categoryButtonsOpenTheirStickers() {
        open("stickers");
        // Indexed by id minus 1; id 4 is the premium button, which opens a dialog instead, hence
        // the null slot and the skip.
        String[] prefixes = {"caps_", "santas_", "trees_", null, "bells_", "balls_", "gifts_"};
        for (int id = 1; id <= 7; id++) {
            if (id == 4) {
                continue;
            }
            Intent grid = clickButton(id);
            assertEquals(ValentineEmojiShareStickerFragmentActivity.class.getName(), grid.getComponent().getClassName());
            assertEquals(prefixes[id - 1], grid.getStringExtra("category"));
            // Each free category opens with 4 items.
            assertEquals("4", grid.getStringExtra("number"));
        }
        // The counter rises once per opened category: six opens give 6.
        assertEquals(6, PreferenceManager.getDefaultSharedPreferences(screen).getInt("appRunCounter", 0));
    }

    @Test
    public void interstitialShowsOnOddOpensOnly() throws Exception {
        open("stickers");
        // ad is a static field, so it is read with a null target.
        Field field = InterstitialAdHelper.class.getDeclaredField("ad");
        field.setAccessible(true);

        InterstitialAd first = (InterstitialAd) field.get(null);
        clickButton(1);
        // The first open, an odd one, shows the ad, which leaves it unloaded and puts a newly
        // loaded one in its place.
        assertFalse(first.isLoaded());
        InterstitialAd next = (InterstitialAd) field.get(null);
        assertNotSame(first, next);
        assertTrue(next.isLoaded());

        clickButton(2);
        // The second open shows nothing, so the same loaded ad stays.
        assertSame(next, field.get(null));
        assertTrue(next.isLoaded());
    }

    @Test
    public void premiumPackOpensForADayAfterTheRewardedVideo() {
        open("stickers");
        // Without premium access the button starts no activity and asks the user to watch a video.
        assertNull(clickButton(4));
        assertEquals("Watch The Video For Using Premium Stickers For A Day!", shadowOf(dialog()).getMessage());
        // The negative button just dismisses the prompt.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog().isShowing());

        // A video closed before its end grants nothing, and the next one is loaded.
        clickButton(4);
        press(AlertDialog.BUTTON_POSITIVE);
        // Pausing and resuming plays the part of the video opening and closing; with no reward, no
        // grid opens.
        controller.pause().resume();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(RewardedAdHelper.isRewardedAdLoaded());

        clickButton(4);
        // The video is marked as watched to the end before it is shown.
        RewardedAdHelper.getRewardedAd().watchToEnd();
        press(AlertDialog.BUTTON_POSITIVE);
        // The premium grid, emoticons_ with 24 items, starts while the screen pauses for the
        // video, and resuming afterwards starts nothing more.
        controller.pause();
        Intent emoticons = shadowOf(screen).getNextStartedActivity();
        assertEquals("emoticons_", emoticons.getStringExtra("category"));
        assertEquals("24", emoticons.getStringExtra("number"));
        controller.resume();
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Within the day the button opens the grid directly.
        assertEquals("emoticons_", clickButton(4).getStringExtra("category"));
    }

    @Test
    public void premiumWindowEndsAfter24Hours() {
        open("stickers");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(screen);
        // With the premium flag set, the stored date and time decide access: 23 hours ago still
        // opens emoticons_, and 26 hours ago brings back the video prompt.
        prefs.edit().putBoolean("firstTimeUsingPremium", true).commit();

        stampHoursAgo(prefs, 23);
        assertEquals("emoticons_", clickButton(4).getStringExtra("category"));

        stampHoursAgo(prefs, 26);
        assertNull(clickButton(4));
        assertEquals("Watch The Video For Using Premium Stickers For A Day!", shadowOf(dialog()).getMessage());
    }

    private static void stampHoursAgo(SharedPreferences prefs, int hours) {
        // The long literal keeps hours times milliseconds from overflowing int; the stamp is
        // written in the same patterns TimeUtils parses.
        Date stamp = new Date(System.currentTimeMillis() - hours * 3600_000L);
        prefs.edit()
                .putString("checkedDate", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(stamp))
                .putString("checkedTime", new SimpleDateFormat("HH:mm:ss", Locale.US).format(stamp))
                .commit();
    }

    @Test
    public void failedVideoLoadAsksToTryAgain() {
        open("stickers");
        // A failed load shows the retry toast.
        new RewardedVideoListener(screen).onRewardedVideoAdFailedToLoad(3);
        assertEquals("Please try again!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstBackAsksForARatingUntilRated() {
        open("stickers");
        screen.onBackPressed();
        // The first back shows the rating dialog instead of finishing.
        assertFalse(screen.isFinishing());
        // The neutral button sends feedback by email through a chooser.
        press(AlertDialog.BUTTON_NEUTRAL);
        Intent feedback = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, feedback.getAction());
        Intent email = feedback.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Feedback for Santa Stickers", email.getStringExtra(Intent.EXTRA_SUBJECT));

        open("stickers");
        screen.onBackPressed();
        // The negative button closes the dialog and leaves "rated" false, so the next back asks
        // again.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog().isShowing());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(screen).getBoolean("rated", false));

        open("stickers");
        screen.onBackPressed();
        // The positive button stores "rated" and opens the store page; after that, back finishes
        // at once.
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(screen).getBoolean("rated", false));
        assertEquals("market://details?id=innov.christmas.santa.stickers",
                shadowOf(screen).getNextStartedActivity().getDataString());

        open("stickers");
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
