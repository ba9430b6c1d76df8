// Stand-in for Google Mobile Ads, which no registry serves (see README).
package com.google.android.gms.ads.interstitial;

import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StubAdNetwork;

/** Stand-in for Google Mobile Ads (not served here): an interstitial ad; see StubAdNetwork. */
public class InterstitialAd extends StubAdNetwork.FullScreenAd {
  /** Whether loads fill; only a test's own call sets it. */
  public static boolean fill = false;

  /**
   * Ignores all but the callback, unlike the real load.
   */
  public static void load(Context context, String adUnitId, AdRequest request,
      InterstitialAdLoadCallback callback) {
    StubAdNetwork.answer(() -> {
      if (fill) callback.onAdLoaded(new InterstitialAd());
      else callback.onAdFailedToLoad(StubAdNetwork.noFill());
    });
  }
}
