/*
 * Premium dialog Ok handler: asks the screen to show the rewarded video, a no-op when none is
 * loaded, then cancels the dialog.
 */
package innov.christmas.santa.stickers;

import android.content.DialogInterface;

class WatchVideoDialogListener implements DialogInterface.OnClickListener {

    final ValentineEmojiStickersScreen screen;
    WatchVideoDialogListener(ValentineEmojiStickersScreen screen){
        this.screen = screen;
    }
    public void onClick(DialogInterface dialog, int which) {
        screen.showRewardedVideo();
        dialog.cancel();
    }
}
