// Stand-in for Google Mobile Ads (play-services-ads): an ad request. The app builds it with no options.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
