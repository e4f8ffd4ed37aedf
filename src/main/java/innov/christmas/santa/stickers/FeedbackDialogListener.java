/*
 * Handler for the rating dialog's Needs Work button: builds a feedback email to one fixed
 * recipient, with the app name in the subject and an empty body, opens a chooser for it, then
 * cancels the dialog.
 */
package innov.christmas.santa.stickers;

import android.content.DialogInterface;
import android.content.Intent;

class FeedbackDialogListener implements DialogInterface.OnClickListener{

    final ValentineEmojiStickersScreen screen;
    FeedbackDialogListener(ValentineEmojiStickersScreen screen){
        this.screen = screen;
    }
    public void onClick(DialogInterface dialog, int which) {
        String emailSubject = "Feedback for " + screen.getString(R.string.app_name);
        Intent emailintent = new Intent(android.content.Intent.ACTION_SEND);
        // The message/rfc822 type limits the chooser to apps that handle email.
        emailintent.setType("message/rfc822");
        emailintent.putExtra(android.content.Intent.EXTRA_EMAIL,new String[] { "support@apps.example" });
        emailintent.putExtra(android.content.Intent.EXTRA_SUBJECT, emailSubject);
        emailintent.putExtra(android.content.Intent.EXTRA_TEXT, "");
        screen.startActivity(Intent.createChooser(emailintent, "Choose"));
        dialog.cancel();
    }
}
