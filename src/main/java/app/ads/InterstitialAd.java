package app.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import c3.s_2;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.internal.ads.d00;
import com.google.android.gms.internal.ads.f90;
import com.google.android.gms.internal.ads.kn0;
import com.google.android.gms.internal.ads.s10;

import j3.w_2;

/** An interstitial ad. */
public abstract class InterstitialAd {

  /**
   * Load an interstitial ad. When both ad flags are enabled the load runs on a background executor.
   *
   * @param context any context.
   * @param adUnitId the ad unit id for the interstitial to be loaded.
   * @param adRequest the ad request for the interstitial.
   * @param loadCallback the callback for the load.
   */
  public static void load(
      final Context context,
      final String adUnitId,
      final AdRequest adRequest,
      final LoadCallback loadCallback) {
    Preconditions.checkNotNull(context, "Context cannot be null.");
    Preconditions.checkNotNull(adUnitId, "AdUnitId cannot be null.");
    Preconditions.checkNotNull(adRequest, "AdRequest cannot be null.");
    Preconditions.checkNotNull(loadCallback, "LoadCallback cannot be null.");
    Preconditions.checkMainThread("#008 Must be called on the main UI thread.");

    d00.c(context);
    // Both flags must be true to load on the background executor; if either is false the load runs
    // directly on the calling thread.
    if ((Boolean) s10.i.e()
        && (Boolean) w_2.c().b(d00.n9)) {
      // The task carries the same four arguments, so both paths load the same request with the
      // same callback.
      kn0.b.execute(new InterstitialAdLoadTask(context, adUnitId, adRequest, loadCallback));
    } else {
      // Same call the background task makes, but here an IllegalStateException reaches the caller
      // instead of being reported through ug0.
      new f90(context, adUnitId).f(adRequest.a(), loadCallback);
    }
  }

  public abstract s_2 getAdListener();

  /**
   * Sets the listener of this interstitial.
   *
   * @param adListener the listener.
   */
  public abstract void setAdListener(FullScreenContentCallback adListener);

  public abstract void setImmersiveMode(boolean immersive);

  /**
   * Show this interstitial.
   *
   * @param activity the {@link Activity} used to show the current interstitial ad full screen.
   */
  public abstract void show(final Activity activity);
}
