// Stand-in for the Google Mobile Ads SDK's AdListener (the SDK is not served). No ad server.
package com.google.android.gms.ads;

/** Banner events; with no ad server no ad ever loads, so onAdLoaded is never called here. */
public abstract class AdListener {
    public void onAdLoaded() {
    }
}
