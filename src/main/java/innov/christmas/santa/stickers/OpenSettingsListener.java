/*
 * Click listener that starts ValentineEmojiSettingActivity without finishing the home screen, so
 * back returns to it.
 */
package innov.christmas.santa.stickers;

import android.content.Intent;
import android.view.View;

class OpenSettingsListener implements View.OnClickListener{

    final ValentineEmojiHomeScreen screen;
    OpenSettingsListener(ValentineEmojiHomeScreen screen){
        this.screen = screen;
    }
    public void onClick(View v) {
        Intent myIntent = new Intent(screen,ValentineEmojiSettingActivity.class);
        screen.startActivity(myIntent);
    }
}
