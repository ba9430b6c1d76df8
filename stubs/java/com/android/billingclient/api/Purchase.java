// Stand-in for Play Billing, which no registry serves (see README).
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/** Stand-in for Play Billing (not served here): a purchase the store owns. */
public class Purchase {
  private final List<String> products;

  /**
   * Takes a product id here; the real Purchase is built from purchase JSON and a signature.
   */
  public Purchase(String productId) {
    products = Collections.singletonList(productId);
  }

  public List<String> getProducts() {
    return products;
  }
}
