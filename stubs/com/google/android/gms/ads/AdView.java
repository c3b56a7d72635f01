// Stand-in for the Google Mobile Ads SDK's banner AdView (the SDK is not served). No ad server:
// a request is never answered with an ad, so the view stays as the layout sets it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Requests nothing; the SDK's loadAd fetches an ad.
     */
    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }
}
