// Stand-in for the Google Mobile Ads SDK's AdRequest (the SDK is not served). No ad server.
package com.google.android.gms.ads;

/** An ad request; this stand-in carries nothing. */
public class AdRequest {
    /** The request in the form the interstitial loader takes. */
    public AdRequest a() {
        return this;
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
