/*
 * Keeps the rewarded video ad in a static field; loadRewardedAd fetches the instance and requests
 * an ad for the configured unit, while the other methods check, show or expose it.
 */
package innov.christmas.santa.stickers;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

public class RewardedAdHelper {

    private static RewardedVideoAd rewardedAd;


    public static void loadRewardedAd(Context context){
        rewardedAd = MobileAds.getRewardedVideoAdInstance(context);
        rewardedAd.loadAd(context.getResources().getString(R.string.rewarded_id), new AdRequest.Builder().build());
    }

    public static boolean isRewardedAdLoaded(){
        if(rewardedAd != null){
            return rewardedAd.isLoaded();
        }
        else return false;
    }

    public static void showRewardedAd(){
        if(rewardedAd != null){
            rewardedAd.show();
            // Clearing the field makes isRewardedAdLoaded false until loadRewardedAd runs again.
            rewardedAd = null;
        }
    }

    /**
     * Returns null after a show or before any load.
     */
    public static RewardedVideoAd getRewardedAd(){
        return rewardedAd;
    }
}
