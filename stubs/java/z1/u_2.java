// Stand-in for Play Billing, which no registry serves (see README).
package z1;

import android.os.Bundle;
import com.android.billingclient.api.StubStore;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.d_2;
import java.util.concurrent.Callable;

/** Stand-in for Play Billing (not served here), under the name the app calls: a buy-intent request with extras. */
public class u_2 implements Callable<Bundle> {
  private final String sku;
  private final String type;

  /**
   * Only sku and type are kept; the extras never reach a store, unlike in Play Billing.
   */
  public u_2(b_2 client, int apiVersion, String sku, String type, d_2 params, Bundle extras) {
    this.sku = sku;
    this.type = type;
  }

  @Override
  public Bundle call() {
    return StubStore.buyIntent(sku, type);
  }
}
