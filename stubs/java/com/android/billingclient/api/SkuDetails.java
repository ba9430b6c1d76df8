// Stand-in for Play Billing, which no registry serves (see README).
package com.android.billingclient.api;

import org.json.JSONObject;

/** Stand-in for Play Billing (not served here), under the names the app calls: a product's SKU details. */
public class SkuDetails {
  public final JSONObject b;

  public SkuDetails(JSONObject json) {
    b = json;
  }

  /** The SKU. */
  public String c() {
    return b.optString("productId");
  }

  /** The type, such as "subs". */
  public String e() {
    return b.optString("type");
  }

  /** The package the SKU belongs to, when it is not this app's. */
  public String f() {
    return b.optString("packageName");
  }
}
