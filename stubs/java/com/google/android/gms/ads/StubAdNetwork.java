// Stand-in for Google Mobile Ads, which no registry serves (see README).
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad network behind Google Mobile Ads and StartApp, neither of which is served
 * here. A load answers on the main thread after a network's latency; no ad fills unless a test's
 * own call sets an ad type's {@code fill}. A filled ad's show reports shown, then dismissed.
 */
public final class StubAdNetwork {
  public static final long LATENCY_MS = 1000L;

  private StubAdNetwork() {}

  public static void answer(Runnable answer) {
    new Handler(Looper.getMainLooper()).postDelayed(answer, LATENCY_MS);
  }

  public static LoadAdError noFill() {
    return new LoadAdError(3, "No fill.", "com.google.android.gms.ads");
  }

  /** A filled full-screen ad: its show reports shown, then dismissed. */
  public abstract static class FullScreenAd {
    private FullScreenContentCallback fullScreenContentCallback;

    public FullScreenContentCallback getFullScreenContentCallback() {
      return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
      fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
      // With no callback set nothing is shown here; the real ads show without one.
      if (fullScreenContentCallback == null) return;
      fullScreenContentCallback.onAdShowedFullScreenContent();
      new Handler(Looper.getMainLooper()).post(fullScreenContentCallback::onAdDismissedFullScreenContent);
    }
  }
}
