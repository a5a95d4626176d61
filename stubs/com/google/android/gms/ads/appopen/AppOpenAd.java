// Stand-in for Google Mobile Ads (play-services-ads): an app-open ad. It loads at once; shown, it reports shown,
// then dismissed (see FullScreenAdShow).
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdShow;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * Unlike the library, load here ignores its context, ad unit, request and orientation and never
 * calls onAdFailedToLoad, so every load hands a new ad to onAdLoaded on the main looper.
 */
public class AppOpenAd {
    private final FullScreenAdShow presenter = new FullScreenAdShow(this::getFullScreenContentCallback);
    private FullScreenContentCallback fullScreenContentCallback;

    private AppOpenAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
                            AppOpenAdLoadCallback callback) {
        AppOpenAd ad = new AppOpenAd();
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

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd appOpenAd) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
