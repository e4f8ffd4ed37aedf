/*
 * Dialog button handler whose only step is calling showInterstitialOrExit on the home screen it
 * was built with.
 */
package innov.christmas.santa.stickers;

import android.content.DialogInterface;

class HomeExitClickListener implements DialogInterface.OnClickListener{
    final ValentineEmojiHomeScreen screen;
    HomeExitClickListener(ValentineEmojiHomeScreen screen){
        this.screen = screen;
    }
    public void onClick(DialogInterface dialog, int which) {
        screen.showInterstitialOrExit();
    }
}
