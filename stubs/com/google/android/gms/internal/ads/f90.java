// Stand-in for the Google Mobile Ads SDK's interstitial loader (obfuscated f90). There is no ad
// server: every load answers "no ad" through the callback.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import app.ads.LoadCallback;

public final class f90 {
    final String adUnitId;

    public f90(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void f(AdRequest request, LoadCallback callback) {
        callback.onAdFailedToLoad("No ad for " + adUnitId + ": no ad server");
    }
}
