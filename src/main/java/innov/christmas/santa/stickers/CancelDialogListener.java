/*
 * Cancel button handler for the premium-video dialog; it only cancels the dialog, so no video
 * plays and nothing is stored.
 */
package innov.christmas.santa.stickers;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final ValentineEmojiStickersScreen screen;
    CancelDialogListener(ValentineEmojiStickersScreen screen){
        this.screen = screen;
    }
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
