// Stand-in for Play Billing, which no registry serves (see README).
package com.google.android.gms.internal.play_billing;

import android.os.Bundle;
import android.util.Log;
import com.android.billingclient.api.d_2;

/** Stand-in for Play Billing (not served here), under the names the app calls: logging and store bundles. */
public final class zzb {
  private zzb() {}

  public static void zzn(String tag, String message) {
    Log.w(tag, message);
  }

  public static void zzo(String tag, String message, Throwable error) {
    Log.w(tag, message, error);
  }

  /** The extras of a buy-intent request. */
  public static Bundle zzf(d_2 params, boolean subscriptionsUpdate, boolean appendIds, boolean alternativeBilling, String version) {
    Bundle extras = new Bundle();
    extras.putString("playBillingLibraryVersion", version);
    return extras;
  }

  /** A store answer's response code; a missing answer is an error (6). */
  public static int zzb(Bundle response, String tag) {
    if (response == null) {
      zzn(tag, "Unexpected null bundle received!");
      return 6;
    }
    return response.getInt("RESPONSE_CODE", 6);
  }

  public static String zzj(Bundle response, String tag) {
    return response == null ? "" : response.getString("DEBUG_MESSAGE", "");
  }
}
