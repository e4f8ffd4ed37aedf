/*
 * Robolectric tests for the two sticker grids, the caps_ category and the text stickers, opened
 * the way the app opens them. checkGridAndShare checks each cell's size and drawable against the
 * screen width and the name prefix, then taps one. It checks the PNG written to the stickers
 * folder and its URI from the app's FileProvider. Other tests cover the link text setting,
 * unmounted storage and the one-time tutorial.
 */
package innov.christmas.santa.stickers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import innov.christmas.santa.stickers.holder.StickerViewHolder;
import innov.christmas.santa.stickers.util.AppUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class StickerShareTest {

    /** One storage folder for the whole run, as FileProvider keeps the root it saw first. */
    private static final File STORAGE = new File(System.getProperty("java.io.tmpdir"), "santa-stickers-storage");
    /**
     * The folder name starts with a dot and sits under the storage root; the URI checks expect
     * this same name.
     */
    private static final File FOLDER = new File(STORAGE, ".Stickers for whatsapp");

    /**
     * Deletes the folder's files and then the folder, since File.delete removes a directory only
     * once it is empty, so every test starts with no folder; listFiles gives null when the folder
     * is missing.
     */
    @Before
    public void emptyStorage() {
        ShadowEnvironment.setExternalStorageDirectory(STORAGE.toPath());
        File[] files = FOLDER.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            files[i].delete();
        }
        FOLDER.delete();
    }

    /** The caps_ grid, as the categories screen's first button opens it. */
    private static ValentineEmojiShareStickerFragmentActivity openCaps() {
        ValentineEmojiStickersScreen categories = Robolectric.buildActivity(ValentineEmojiStickersScreen.class,
                new Intent().putExtra("type", "stickers")).setup().get();
        // Category buttons take ids from 1, so id 1 is the first, caps_.
        categories.findViewById(1).performClick();
        Intent intent = shadowOf(categories).getNextStartedActivity();
        return Robolectric.buildActivity(ValentineEmojiShareStickerFragmentActivity.class, intent).setup().get();
    }

    /** The text stickers grid, as the home screen's text stickers button opens it. */
    private static TextStickersShareActivity openTextStickers() {
        ValentineEmojiHomeScreen home = Robolectric.setupActivity(ValentineEmojiHomeScreen.class);
        ((ViewGroup) ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(2).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(TextStickersShareActivity.class, intent).setup().get();
    }

    /** Checks every cell of the grid, then taps one and returns the intent the chooser shares. */
    private static Intent checkGridAndShare(Activity screen, int gridId, String prefix, int count, int columns, int tap) throws Exception {
        GridView grid = (GridView) screen.findViewById(gridId);
        ListAdapter adapter = grid.getAdapter();
        assertEquals(count, adapter.getCount());
        // Cells are square, each a column's share of the screen width: 480 pixels over 4 columns
        // gives 120 a side.
        int side = AppUtils.getScreenWidth(screen) / columns;
        View cell = null;
        for (int i = 0; i < count; i++) {
            // A null convertView builds a fresh cell each time, so every position is checked on
            // its own view.
            View view = adapter.getView(i, null, grid);
            assertEquals(side, view.getLayoutParams().width);
            assertEquals(side, view.getLayoutParams().height);
            // Drawable names count from 1, so position 0 shows caps_1 and tap 2 shares caps_3.
            int drawable = screen.getResources().getIdentifier(prefix + (i + 1), "drawable", screen.getPackageName());
            assertEquals(drawable, ((StickerViewHolder) view.getTag()).getResourceId());
            if (i == tap) {
                cell = view;
            }
        }

        // Sharing writes the file only while storage reports mounted;
        // noMountedStorageToastsAndWritesNothing covers the other case.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        grid.performItemClick(cell, tap, tap);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share with", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());

        int id = screen.getResources().getIdentifier(prefix + (tap + 1), "drawable", screen.getPackageName());
        // The file name carries the numeric drawable id, not the sticker's name.
        File file = new File(FOLDER, "sticker" + id + ".png");
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The authority is the package name followed by ".provider".
        assertEquals("innov.christmas.santa.stickers.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/.Stickers for whatsapp/" + file.getName()));
        assertEquals("image/png", send.getType());
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(file)) {
            assertEquals(4, in.read(head));
        }
        // These four bytes open every PNG file.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head);
        // The sticker's transparent corner stays transparent.
        assertEquals(0, Color.alpha(BitmapFactory.decodeFile(file.getPath()).getPixel(0, 0)));
        return send;
    }

    @Test
    public void stickerGridSharesTheTappedSticker() throws Exception {
        ValentineEmojiShareStickerFragmentActivity screen = openCaps();
        assertEquals("Caps Stickers", screen.getSupportActionBar().getTitle());
        // Four cells in four columns, tapping the third.
        Intent send = checkGridAndShare(screen, R.id.stickers_grid, "caps_", 4, 4, 2);
        // With the link setting left at its default, the shared text carries the share_bitly
        // string.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(screen.getString(R.string.share_bitly)));

        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void textStickerGridSharesTheTappedSticker() throws Exception {
        TextStickersShareActivity screen = openTextStickers();
        assertEquals("Text Stickers", screen.getSupportActionBar().getTitle());
        // Twenty cells in two columns, tapping the last one, text_sticker_20.
        checkGridAndShare(screen, R.id.stickers_grid1, "text_sticker_", 20, 2, 19);

        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void linkTextIsLeftOutWhenTheSettingTurnsItOff() throws Exception {
        // The first openCaps only supplies a context for the preferences; disableLink false leaves
        // the link text out of the next share, which a second openCaps makes.
        PreferenceManager.getDefaultSharedPreferences(openCaps()).edit().putBoolean("disableLink", false).commit();
        Intent send = checkGridAndShare(openCaps(), R.id.stickers_grid, "caps_", 4, 4, 0);
        assertFalse(send.hasExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void noMountedStorageToastsAndWritesNothing() {
        ValentineEmojiShareStickerFragmentActivity screen = openCaps();
        GridView grid = (GridView) screen.findViewById(R.id.stickers_grid);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        // A freshly built cell is passed as the clicked view.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertEquals("Please Insert a sdcard to send this Sticker", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Because the Before step removed the folder, its absence shows nothing was created.
        assertFalse(FOLDER.exists());
    }

    @Test
    public void tutorialShowsOnTheVeryFirstVisitOnly() {
        // The tutorial overlay shows on the first grid visit, the cross hides it, and later visits
        // to either grid screen keep it hidden.
        TextStickersShareActivity first = openTextStickers();
        View tutorial = first.findViewById(R.id.tut_relative);
        assertEquals(View.VISIBLE, tutorial.getVisibility());
        first.findViewById(R.id.crossbutton).performClick();
        assertEquals(View.INVISIBLE, tutorial.getVisibility());

        assertFalse(openCaps().findViewById(R.id.tut_relative).isShown());
        assertFalse(openTextStickers().findViewById(R.id.tut_relative).isShown());
    }
}
