// Stand-in for Play Billing, which no registry serves (see README).
package com.android.billingclient.api;

import java.util.List;
import z1.c_2;

/** Stand-in for Play Billing (not served here): told of purchases and of purchase flows' results. */
public interface PurchasesUpdatedListener {
  void onPurchasesUpdated(c_2 result, List<Purchase> purchases);
}
