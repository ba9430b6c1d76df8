// Stand-in for Play Billing, which no registry serves (see README).
package z1;

import android.os.Bundle;
import com.android.billingclient.api.StubStore;
import com.android.billingclient.api.b_2;
import java.util.concurrent.Callable;

/** Stand-in for Play Billing (not served here), under the name the app calls: a plain buy-intent request. */
public class k_2 implements Callable<Bundle> {
  private final String sku;
  private final String type;

  public k_2(b_2 client, String sku, String type) {
    this.sku = sku;
    this.type = type;
  }

  @Override
  public Bundle call() {
    return StubStore.buyIntent(sku, type);
  }
}
