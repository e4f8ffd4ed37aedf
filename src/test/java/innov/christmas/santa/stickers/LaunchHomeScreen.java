/*
 * Walks the home screen's view tree depth first and prints one line per view with its class, id
 * name, text and whether it is hidden.
 */
package innov.christmas.santa.stickers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: launches the home screen under Robolectric and prints its views.
 * Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchHomeScreen {

    @Test
    public void start() {
        ValentineEmojiHomeScreen home = Robolectric.setupActivity(ValentineEmojiHomeScreen.class);
        print(home.getWindow().getDecorView().findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        // Views without an id print none; getResourceEntryName gives the short name, such as
        // "adView", rather than the number.
        String id = view.getId() == View.NO_ID ? "" : " id=" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " text=\"" + ((TextView) view).getText() + "\"" : "";
        // Anything not VISIBLE, INVISIBLE or GONE alike, is marked hidden.
        String shown = view.getVisibility() == View.VISIBLE ? "" : " (hidden)";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + shown);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level adds two spaces, so depth shows as indent.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
