/*
 * Interstitial ad listener for the home screen; only the close callback acts, and the other four
 * are empty.
 */
package innov.christmas.santa.stickers;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class HomeAdListener extends AdListener{
    final ValentineEmojiHomeScreen screen;
    HomeAdListener(ValentineEmojiHomeScreen screen){
        this.screen = screen;
    }
    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClosed() {
        // Once the ad is dismissed the app moves to GoodByeActivity and finishes the home screen,
        // so back cannot return to it.
        Intent intent = new Intent(screen, GoodByeActivity.class);
        screen.startActivity(intent);
        screen.finish();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdOpened() {

    }
}
