/*
 * Reveals one category button of the stickers screen per message, reading the button index as text
 * from the message object; ButtonRevealRunnable feeds it indices from a worker thread.
 */
package innov.christmas.santa.stickers;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class ButtonAnimationHandler extends Handler {

    final ValentineEmojiStickersScreen screen;
    ButtonAnimationHandler(ValentineEmojiStickersScreen screen){
        this.screen = screen;
    }
    /**
     * The index is parsed before the try block, so a non-numeric message object throws uncaught.
     */
    @Override
    public void handleMessage(Message msg) {

        // Retreive the index of the button being animated from the message

        int categoryIndex = Integer.valueOf(String.valueOf(msg.obj));
        try {
            // Even indices use btn_fromright and odd ones btn_fromleft, so buttons 0, 1, 2
            // alternate; each is made visible because it was created invisible.
            if(categoryIndex %2 == 0){
                Animation btnAnimateToRight = AnimationUtils.loadAnimation(screen, R.anim.btn_fromright);
                screen.categoryButtons[categoryIndex].setAnimation(btnAnimateToRight);
                screen.categoryButtons[categoryIndex].setVisibility(View.VISIBLE);
                screen.categoryButtons[categoryIndex].startAnimation(btnAnimateToRight);
            }
            else{
                Animation btnAnimateToLeft = AnimationUtils.loadAnimation(screen, R.anim.btn_fromleft);
                screen.categoryButtons[categoryIndex].setAnimation(btnAnimateToLeft);
                screen.categoryButtons[categoryIndex].setVisibility(View.VISIBLE);
                screen.categoryButtons[categoryIndex].startAnimation(btnAnimateToLeft);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
