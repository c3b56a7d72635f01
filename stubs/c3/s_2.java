// Stand-in for the Google Mobile Ads SDK type that InterstitialAd.getAdListener returns
// (obfuscated c3.s_2). Nothing is known of it beyond its name.
package c3;

public class s_2 {
}
