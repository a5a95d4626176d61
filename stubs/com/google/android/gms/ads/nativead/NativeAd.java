// Stand-in for Google Mobile Ads (play-services-ads): a native ad. The app only declares a field of this type.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
}
