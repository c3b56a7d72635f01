// Stand-in for the Google Mobile Ads SDK's banner AdView (the SDK is not served). No ad server:
// a request is kept and never answered with an ad, so the view stays as the layout sets it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    AdRequest request;
    AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
