// Stand-in for Google Mobile Ads (play-services-ads): the status handed to OnInitializationCompleteListener.
// The app reads nothing from it.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
