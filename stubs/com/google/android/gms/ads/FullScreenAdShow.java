// Part of the Google Mobile Ads (play-services-ads) stand-in, no class of the library: how the stand-in's
// full-screen ads (InterstitialAd, RewardedAd, AppOpenAd) load and show. A load succeeds at once; its callback runs
// on the main looper. Shown, an ad reports shown, then (after the reward for a rewarded ad) dismissed, each on the
// main looper, to the callback set at that moment. An ad shows once; a second show reports a failure.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public final class FullScreenAdShow {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Supplier<FullScreenContentCallback> callback;
    private boolean shown;

    public FullScreenAdShow(Supplier<FullScreenContentCallback> callback) {
        this.callback = callback;
    }

    public static void deliverLoad(Runnable onLoaded) {
        new Handler(Looper.getMainLooper()).post(onLoaded);
    }

    public void show(Activity activity, Runnable reward) {
        if (shown || activity == null) {
            String why = shown ? "The ad has already been shown." : "The activity is null.";
            main.post(() -> {
                FullScreenContentCallback cb = callback.get();
                if (cb != null) cb.onAdFailedToShowFullScreenContent(new AdError(1, why, "com.google.android.gms.ads"));
            });
            return;
        }
        shown = true;
        main.post(() -> {
            FullScreenContentCallback cb = callback.get();
            if (cb != null) cb.onAdShowedFullScreenContent();
        });
        main.post(() -> {
            if (reward != null) reward.run();
            FullScreenContentCallback cb = callback.get();
            if (cb != null) cb.onAdDismissedFullScreenContent();
        });
    }
}
