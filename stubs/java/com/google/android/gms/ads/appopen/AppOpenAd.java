// Stand-in for Google Mobile Ads, which no registry serves (see README).
package com.google.android.gms.ads.appopen;

import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.StubAdNetwork;

/** Stand-in for Google Mobile Ads (not served here): an app-open ad; see StubAdNetwork. */
public class AppOpenAd extends StubAdNetwork.FullScreenAd {
  public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;
  /** Whether loads fill; only a test's own call sets it. */
  public static boolean fill = false;

  /**
   * Ignores all but the callback, unlike the real load.
   */
  public static void load(Context context, String adUnitId, AdRequest request, int orientation,
      AppOpenAdLoadCallback callback) {
    StubAdNetwork.answer(() -> {
      if (fill) callback.onAdLoaded(new AppOpenAd());
      else callback.onAdFailedToLoad(StubAdNetwork.noFill());
    });
  }

  public abstract static class AppOpenAdLoadCallback {
    public void onAdLoaded(AppOpenAd ad) {}

    public void onAdFailedToLoad(LoadAdError loadAdError) {}
  }
}
