// Stand-in for Google Mobile Ads (play-services-ads): the callback of a full-screen ad (interstitial, rewarded,
// app open).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
