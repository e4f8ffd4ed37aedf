// Stand-in for the ad SDK's rewarded video (the SDK is not served here): a load completes at once;
// a show ends the loaded state and runs the video from opened to closed on the main thread. The reward is a gate:
// onRewarded comes only when a test has called watchToEnd() for this show; otherwise the video
// closes without a reward.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/**
 * A concrete class with a public constructor in this stub, whereas the SDK's RewardedVideoAd is an
 * interface obtained only through MobileAds.
 */
public class RewardedVideoAd {
    private RewardedVideoAdListener listener;
    private boolean loaded;
    private boolean watchedToEnd;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        loaded = adUnitId != null;
        if (listener == null) {
            return;
        }
        if (loaded) {
            listener.onRewardedVideoAdLoaded();
        } else {
            listener.onRewardedVideoAdFailedToLoad(1);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Only a test calls this: the next show is watched to its end and earns the reward. */
    public void watchToEnd() {
        watchedToEnd = true;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        final boolean rewarded = watchedToEnd;
        watchedToEnd = false;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    play(rewarded);
                }
            });
        }
    }

    private void play(boolean rewarded) {
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        if (rewarded) {
            listener.onRewardedVideoCompleted();
            listener.onRewarded(new RewardItem() {
            });
        }
        listener.onRewardedVideoAdClosed();
    }
}
