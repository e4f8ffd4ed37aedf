/*
 * Handler for the rating dialog's Later button; it cancels the dialog and writes no preference, so
 * the rated flag keeps its value.
 */
package innov.christmas.santa.stickers;

import android.content.DialogInterface;

class CloseDialogListener implements DialogInterface.OnClickListener
{
    final ValentineEmojiStickersScreen screen;
    CloseDialogListener(ValentineEmojiStickersScreen screen){
        this.screen = screen;
    }
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
