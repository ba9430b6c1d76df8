// Stand-in for Play Billing, which no registry serves (see README).
package com.android.billingclient.api;

import android.os.Bundle;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the store behind Play Billing (not served here). Its catalogue is
 * billing/catalogue.json; it owns nothing unless a test's own call adds to {@code owned}, and it
 * answers every buy-intent request unpaid, with BILLING_UNAVAILABLE.
 */
public final class StubStore {
  public static final int BILLING_UNAVAILABLE = 3;
  /** Product ids the store owns for this user; only a test's own call adds to it. */
  public static final Set<String> owned = new LinkedHashSet<>();

  private StubStore() {}

  /** The catalogue, read once. */
  private static final JSONArray catalogue = readCatalogue();

  private static JSONArray readCatalogue() {
    try (InputStream in = StubStore.class.getResourceAsStream("/billing/catalogue.json")) {
      return new JSONArray(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next());
    } catch (java.io.IOException | JSONException e) {
      throw new IllegalStateException("unreadable catalogue", e);
    }
  }

  static JSONObject product(String productId) {
    for (int i = 0; i < catalogue.length(); i++) {
      JSONObject product = catalogue.optJSONObject(i);
      if (product.optString("productId").equals(productId)) return product;
    }
    return null;
  }

  static List<Purchase> purchases() {
    List<Purchase> purchases = new ArrayList<>();
    for (String productId : owned) purchases.add(new Purchase(productId));
    return purchases;
  }

  public static Bundle buyIntent(String sku, String type) {
    Bundle response = new Bundle();
    response.putInt("RESPONSE_CODE", BILLING_UNAVAILABLE);
    response.putString("DEBUG_MESSAGE", "No payment can be taken for " + type + " " + sku + " here.");
    return response;
  }
}
