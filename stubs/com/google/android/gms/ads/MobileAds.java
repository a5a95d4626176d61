// Stand-in for Google Mobile Ads (play-services-ads): MobileAds. The served play-services-ads lacks the API the
// app uses. There is no ad network here: initialising finishes at once and reports on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static InitializationStatus status;

    public static void initialize(Context context) {
        initialize(context, null);
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        synchronized (MobileAds.class) {
            if (status == null) status = new InitializationStatus();
        }
        if (listener != null) {
            final InitializationStatus done = status;
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(done));
        }
    }
}
