// Stand-in for the ad SDK's RewardItem (the SDK is not served here); the app reads none of it.
package com.google.android.gms.ads.reward;

/**
 * Declares neither getType nor getAmount, unlike the SDK's RewardItem.
 */
public interface RewardItem {
}
