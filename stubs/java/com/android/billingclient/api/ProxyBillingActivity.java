// Stand-in for Play Billing, which no registry serves (see README).
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for Play Billing (not served here): the activity a store's buy intent would run in.
 * StubStore never gives one, so it only closes.
 */
public class ProxyBillingActivity extends Activity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    finish();
  }
}
