// Stand-in for Google Mobile Ads, which no registry serves (see README).
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

/** Stand-in for Google Mobile Ads (not served here): what an interstitial load reports. */
public abstract class InterstitialAdLoadCallback {
  public void onAdLoaded(InterstitialAd ad) {}

  public void onAdFailedToLoad(LoadAdError loadAdError) {}
}
