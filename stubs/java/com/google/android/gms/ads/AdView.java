// Stand-in for Google Mobile Ads, which no registry serves (see README).
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for Google Mobile Ads (not served here): a banner that never fills, an empty
 * view that takes no room. */
public class AdView extends FrameLayout {
  private String adUnitId;
  private AdSize adSize;

  public AdView(Context context) {
    super(context);
  }

  public String getAdUnitId() {
    return adUnitId;
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void setAdSize(AdSize adSize) {
    this.adSize = adSize;
  }

  /**
   * Loads nothing here, unlike the real AdView, which requests a banner.
   */
  public void loadAd(AdRequest request) {}
}
