package innov.christmas.santa.stickers;

import android.os.Message;

/**
 * Runs on a worker thread and posts one reveal message per category to the screen's handler.
 */
class ButtonRevealRunnable implements Runnable {

    final ValentineEmojiStickersScreen screen;
    ButtonRevealRunnable(ValentineEmojiStickersScreen screen){
        this.screen = screen;
    }
    public void run() {
        try {
            for(int btn=0; btn<ValentineEmojiStickersScreen.categoryCount; btn++)
            {
                // Send a message to the handler indicating to animate the button setting it to visible.

                Message msg = screen.handler.obtainMessage(1,""+btn);

                screen.handler.sendMessage(msg);

                // The 200 ms gap staggers the reveal. With 5 categories, the last starts about 800
                // ms after the first.
                Thread.sleep(200);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
