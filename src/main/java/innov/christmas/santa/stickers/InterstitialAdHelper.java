/*
 * Holds one interstitial in a static field: loadAd builds and requests a fresh ad, isAdLoaded
 * reports readiness, showAd displays it.
 */
package innov.christmas.santa.stickers;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdHelper {

    private static InterstitialAd ad;

    public static void loadAd(Context context) {
        ad = new InterstitialAd(context);
        ad.setAdUnitId(context.getResources().getString(R.string.interestial_id));
        AdRequest request = new AdRequest.Builder().build();
        ad.loadAd(request);
    }

    public static void showAd(){
        if(ad != null){
            ad.show();
            // Dropping the reference means each ad shows at most once; loadAd must run again, as
            // openStickerCategory does after showing.
            ad = null;
        }
    }

    public static boolean isAdLoaded(){
        if(ad != null)
            return ad.isLoaded();
        else
            return false;
    }
}
