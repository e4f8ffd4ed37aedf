/*
 * Rewarded video callbacks for the stickers screen: a granted reward flags the screen and stamps
 * the current date and time into preferences, closing the video requests the next ad, and a load
 * failure shows a toast.
 */
package innov.christmas.santa.stickers;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import innov.christmas.santa.stickers.util.TimeUtils;

class RewardedVideoListener implements RewardedVideoAdListener {

    final ValentineEmojiStickersScreen screen;
    RewardedVideoListener(ValentineEmojiStickersScreen screen){
        this.screen = screen;
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        // The screen reads this flag in onResume or onPause to open the premium emoticons
        // category.
        screen.rewardGranted = true;
        // Both branches store the timestamp that the screen's 24-hour check reads; the first
        // reward also sets firstTimeUsingPremium so later taps go to that check instead of
        // straight to the dialog.
        boolean isPremiumDialogShown = screen.defaultPrefs.getBoolean("firstTimeUsingPremium", false);
        if(!isPremiumDialogShown){
            SharedPreferences.Editor preferencesEditor = screen.defaultPrefs.edit();
            preferencesEditor.putBoolean("firstTimeUsingPremium", true);
            preferencesEditor.putString("checkedTime", TimeUtils.currentTime());
            preferencesEditor.putString("checkedDate", TimeUtils.currentDate());
            preferencesEditor.commit();
        }
        else {
            SharedPreferences.Editor preferencesEditor = screen.defaultPrefs.edit();
            preferencesEditor.putString("checkedTime", TimeUtils.currentTime());
            preferencesEditor.putString("checkedDate", TimeUtils.currentDate());
            preferencesEditor.commit();
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Showing cleared the helper's reference, so a new ad is requested for the next premium
        // tap.
        RewardedAdHelper.loadRewardedAd(screen);
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        Toast.makeText(screen, "Please try again!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoCompleted() {

    }
}
