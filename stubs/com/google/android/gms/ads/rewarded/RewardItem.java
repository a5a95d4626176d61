// Stand-in for Google Mobile Ads (play-services-ads): the reward a rewarded ad grants. The app reads nothing from it.
package com.google.android.gms.ads.rewarded;

public final class RewardItem {
    RewardItem() {
    }
}
