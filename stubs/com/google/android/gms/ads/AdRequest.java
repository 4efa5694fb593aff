/* Stand-in for Google Mobile Ads (play-services-ads is not served; an ad service is not rebuilt):
 * an ad request, built by its Builder. */
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
