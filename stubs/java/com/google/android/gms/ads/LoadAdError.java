// Stand-in for Google Mobile Ads, which no registry serves (see README).
package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (not served here): why an ad failed to load. */
public class LoadAdError extends AdError {
  public LoadAdError(int code, String message, String domain) {
    super(code, message, domain);
  }
}
