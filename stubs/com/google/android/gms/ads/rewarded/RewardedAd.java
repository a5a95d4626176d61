// Stand-in for Google Mobile Ads (play-services-ads): a rewarded ad. It loads at once; shown, it reports shown,
// then the reward, then dismissed (see FullScreenAdShow).
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdShow;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * Unlike the library, load never fails and ignores its arguments, and a first show grants the
 * reward before dismissal without any ad being watched.
 */
public class RewardedAd {
    private final FullScreenAdShow presenter = new FullScreenAdShow(this::getFullScreenContentCallback);
    private FullScreenContentCallback fullScreenContentCallback;

    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        RewardedAd ad = new RewardedAd();
        FullScreenAdShow.deliverLoad(() -> callback.onAdLoaded(ad));
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        presenter.show(activity, () -> listener.onUserEarnedReward(new RewardItem()));
    }
}
