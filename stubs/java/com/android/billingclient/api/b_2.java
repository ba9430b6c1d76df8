// Stand-in for Play Billing, which no registry serves (see README).
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import org.json.JSONObject;
import z1.c_2;

/**
 * Stand-in for Play Billing (not served here), under the names the app calls: the billing client,
 * talking to StubStore. Connecting always succeeds and the store supports every feature but
 * alternative billing.
 */
public class b_2 extends a_2 {
  /** The library version told to the store. */
  public final String b = "stub";
  public final Handler c = new Handler(Looper.getMainLooper());
  public final Context e;
  /** What the connected store supports; see PurchaseClickListener for each one's use. */
  public boolean h, j, k, m, n, o, p, q, r;

  private final PurchasesUpdatedListener listener;
  private final ExecutorService executor = Executors.newSingleThreadExecutor();
  private boolean ready;

  public b_2(Context context, PurchasesUpdatedListener listener) {
    this.e = context;
    this.listener = listener;
  }

  /** Whether the client is connected. */
  public boolean b() {
    return ready;
  }

  /** Connects, then tells the listener on the main thread. */
  public void f(BillingClientStateListener stateListener) {
    ready = h = j = k = m = n = o = p = true;
    c_2 ok = new c_2();
    c.post(() -> stateListener.onBillingSetupFinished(ok));
  }

  /** Reports a purchase flow's result to the purchases listener. */
  public void h(c_2 result) {
    listener.onPurchasesUpdated(result, null);
  }

  /** Runs a store request off the main thread. */
  public <T> Future<T> k(Callable<T> request, long timeoutMillis, Runnable onTimeout, Handler handler) {
    return executor.submit(request);
  }

  public ProductDetails queryProductDetails(String productId) {
    JSONObject product = StubStore.product(productId);
    return product == null ? null : new ProductDetails(product);
  }

  public SkuDetails querySkuDetails(String sku) {
    JSONObject product = StubStore.product(sku);
    return product == null ? null : new SkuDetails(product);
  }

  public List<Purchase> queryPurchases() {
    return StubStore.purchases();
  }
}
