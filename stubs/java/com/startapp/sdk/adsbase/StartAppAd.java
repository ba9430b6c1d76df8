// Stand-in for the StartApp SDK, which no registry serves (see README).
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.StubAdNetwork;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

/**
 * Stand-in for the StartApp SDK (not served here): no ad fills unless a test's own call sets
 * {@code fill}; then a show reports displayed, then hidden. Loads answer as StubAdNetwork does.
 */
public class StartAppAd extends Ad {
  /** Whether ads fill; only a test's own call sets it. */
  public static boolean fill = false;

  public StartAppAd(Context context) {}

  public void loadAd(AdEventListener listener) {
    StubAdNetwork.answer(() -> {
      if (fill) listener.onReceiveAd(this);
      else listener.onFailedToReceiveAd(this);
    });
  }

  public boolean showAd(AdDisplayListener listener) {
    if (!fill) {
      listener.adNotDisplayed(this);
      return false;
    }
    listener.adDisplayed(this);
    new Handler(Looper.getMainLooper()).post(() -> listener.adHidden(this));
    return true;
  }
}
