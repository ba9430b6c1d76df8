// Stand-in for the StartApp SDK, which no registry serves (see README).
package com.startapp.sdk.adsbase.adlisteners;

import com.startapp.sdk.adsbase.Ad;

/** Stand-in for the StartApp SDK (not served here): what an ad load reports. */
public interface AdEventListener {
  void onReceiveAd(Ad ad);

  void onFailedToReceiveAd(Ad ad);
}
