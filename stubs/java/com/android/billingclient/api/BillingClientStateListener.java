// Stand-in for Play Billing, which no registry serves (see README).
package com.android.billingclient.api;

import z1.c_2;

/** Stand-in for Play Billing (not served here): told when the client has connected. */
public interface BillingClientStateListener {
  void onBillingSetupFinished(c_2 result);
}
