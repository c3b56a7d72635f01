/*
 * Carries the arguments of InterstitialAd.load so the load can run on the background executor that
 * load picks when both ad flags are on.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.internal.ads.f90;
import com.google.android.gms.internal.ads.ug0;

public final class InterstitialAdLoadTask implements Runnable {
  public final Context context;
  public final String adUnitId;
  public final AdRequest request;
  public final LoadCallback callback;

  public InterstitialAdLoadTask(Context context, String adUnitId, AdRequest request, LoadCallback callback) {
    this.context = context;
    this.adUnitId = adUnitId;
    this.request = request;
    this.callback = callback;
  }


  @Override
  public final void run() {
    try {
      new f90(context, adUnitId).f(request.a(),
          callback);
    } catch (IllegalStateException e) {
      // Caught so it does not escape run on the executor thread; it goes to ug0 tagged with the
      // public method's name.
      ug0.c(context).a(e, "InterstitialAd.load");
    }
  }
}
