// Stand-in for Play Billing, which no registry serves (see README).
package com.google.android.gms.internal.play_billing;

import java.util.Collections;
import java.util.List;

/** Stand-in for Play Billing (not served here), under the name the app calls: immutable lists. */
public final class zzu {
  private zzu() {}

  public static <E> List<E> zzh() {
    return Collections.emptyList();
  }
}
