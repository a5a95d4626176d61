// Stand-in for Firebase Analytics (firebase-analytics 22.1.0 resolves only with firebase-common 21 and the
// play-services-measurement chain, and measures nothing without a Firebase project's app id, which the app has
// none of). The app only takes the instance; one per process.
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }
}
