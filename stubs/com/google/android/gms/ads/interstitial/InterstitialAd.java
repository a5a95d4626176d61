// Stand-in for Google Mobile Ads (play-services-ads): an interstitial ad. It loads at once; shown, it reports
// shown, then dismissed (see FullScreenAdShow).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdShow;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Unlike the library, load here ignores its context, ad unit and request and never reports
 * onAdFailedToLoad, so every load delivers a new ad.
 */
public class InterstitialAd {
    private final FullScreenAdShow presenter = new FullScreenAdShow(this::getFullScreenContentCallback);
    private FullScreenContentCallback fullScreenContentCallback;

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        InterstitialAd ad = new InterstitialAd();
        FullScreenAdShow.deliverLoad(() -> callback.onAdLoaded(ad));
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        presenter.show(activity, null);
    }
}
