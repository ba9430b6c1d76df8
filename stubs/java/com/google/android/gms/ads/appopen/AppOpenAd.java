package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.StubAdNetwork;

/** Stand-in for Google Mobile Ads (not served here): an app-open ad; see StubAdNetwork. */
public class AppOpenAd {
  public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;
  /** Whether loads fill; only a test's own call sets it. */
  public static boolean fill = false;

  private FullScreenContentCallback fullScreenContentCallback;

  public static void load(Context context, String adUnitId, AdRequest request, int orientation,
      AppOpenAdLoadCallback callback) {
    StubAdNetwork.answer(() -> {
      if (fill) callback.onAdLoaded(new AppOpenAd());
      else callback.onAdFailedToLoad(StubAdNetwork.noFill());
    });
  }

  public FullScreenContentCallback getFullScreenContentCallback() {
    return fullScreenContentCallback;
  }

  public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    fullScreenContentCallback = callback;
  }

  public void show(Activity activity) {
    StubAdNetwork.show(fullScreenContentCallback);
  }

  public abstract static class AppOpenAdLoadCallback {
    public void onAdLoaded(AppOpenAd ad) {}

    public void onAdFailedToLoad(LoadAdError loadAdError) {}
  }
}
