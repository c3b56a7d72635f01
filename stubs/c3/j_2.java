// Stand-in for the Google Mobile Ads SDK's full-screen content callback (obfuscated c3.j_2).
package c3;

/** Told when a shown interstitial is closed. */
public abstract class j_2 {
    public void onAdDismissedFullScreenContent() {
    }
}
