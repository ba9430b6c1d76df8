// Stand-in for Google Mobile Ads, which no registry serves (see README).
package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (not served here): what a full-screen ad reports. */
public abstract class FullScreenContentCallback {
  public void onAdDismissedFullScreenContent() {}

  public void onAdFailedToShowFullScreenContent(AdError adError) {}

  public void onAdShowedFullScreenContent() {}
}
