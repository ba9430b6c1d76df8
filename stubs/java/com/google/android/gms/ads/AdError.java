// Stand-in for Google Mobile Ads, which no registry serves (see README).
package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (not served here): why an ad failed. */
public class AdError {
  private final int code;
  private final String message;
  private final String domain;

  public AdError(int code, String message, String domain) {
    this.code = code;
    this.message = message;
    this.domain = domain;
  }

  @Override
  public String toString() {
    return domain + " " + code + ": " + message;
  }
}
