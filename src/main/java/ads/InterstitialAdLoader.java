package ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import app.ads.InterstitialAd;
import app.ads.LoadCallback;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Loads one interstitial for an ad unit and keeps it until it is shown. When the shown ad is
 * closed, the given action runs.
 */
public class InterstitialAdLoader {
    private InterstitialAd ad;

    public InterstitialAdLoader(Context context, String adUnitId, Runnable onAdDone) {
        InterstitialAd.load(context, adUnitId, new AdRequest.Builder().build(), new LoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd loaded) {
                ad = loaded;
                ad.setAdListener(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        ad = null;
                        onAdDone.run();
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(String message) {
                ad = null;
            }
        });
    }

    /** The loaded ad, or null when none has loaded. */
    public InterstitialAd getAd() {
        return ad;
    }
}
