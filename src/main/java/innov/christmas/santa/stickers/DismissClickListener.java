/*
 * Dialog button handler tied to the home screen whose onClick takes no action of its own.
 */
package innov.christmas.santa.stickers;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final ValentineEmojiHomeScreen screen;
    DismissClickListener(ValentineEmojiHomeScreen screen){
        this.screen = screen;
    }
    public void onClick(DialogInterface dialog, int which) {
    }
}
