// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback (the SDK is not served).
package com.google.android.gms.ads;

/** Told when a shown interstitial is closed. */
public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }
}
