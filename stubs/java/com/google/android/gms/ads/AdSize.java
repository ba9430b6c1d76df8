// Stand-in for Google Mobile Ads, which no registry serves (see README).
package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for Google Mobile Ads (not served here): a banner's size in dp. */
public class AdSize {
  public final int width;
  public final int height;

  public AdSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  /**
   * The height is fixed at 50 here; the real size is derived from the device.
   */
  public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
    return new AdSize(width, 50);
  }
}
