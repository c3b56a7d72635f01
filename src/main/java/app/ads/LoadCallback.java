package app.ads;

/** The result of InterstitialAd.load: the loaded ad, or why none came. */
public abstract class LoadCallback {
    public abstract void onAdLoaded(InterstitialAd ad);

    public abstract void onAdFailedToLoad(String message);
}
