// Stand-in for Google Mobile Ads, which no registry serves (see README).
package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (not served here): an ad request, which carries nothing. */
public class AdRequest {
  public static class Builder {
    public AdRequest build() {
      return new AdRequest();
    }
  }
}
