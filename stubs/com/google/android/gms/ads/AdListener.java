// Stand-in for Google Mobile Ads (play-services-ads): the banner (AdView) listener.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
