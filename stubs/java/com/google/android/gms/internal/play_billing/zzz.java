// Stand-in for Play Billing, which no registry serves (see README).
package com.google.android.gms.internal.play_billing;

import java.util.Iterator;

/** Stand-in for Play Billing (not served here), under the name the app calls: collection helpers. */
public final class zzz {
  private zzz() {}

  /** The first item, or the default when there is none. */
  public static <T> T zza(Iterable<T> items, T defaultValue) {
    Iterator<T> iterator = items.iterator();
    return iterator.hasNext() ? iterator.next() : defaultValue;
  }
}
