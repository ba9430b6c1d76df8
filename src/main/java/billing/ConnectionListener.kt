package billing

import com.android.billingclient.api.BillingClientStateListener
import z1.c_2

/**
 * Once billing connects, posts the subscription's details and hands the owned purchases on.
 */
class ConnectionListener : BillingClientStateListener {
    /**
     * Any non-zero result.a stops here: nothing is posted and owned purchases are not checked.
     */
    override fun onBillingSetupFinished(result: c_2) {
        if (result.a != 0) return
        val client = BillingManager.client
        // A null query result leaves the LiveData as it was.
        client.queryProductDetails(BillingManager.SUBSCRIPTION_ID)?.let { BillingManager.productDetails.postValue(it) }
        client.querySkuDetails(BillingManager.SUBSCRIPTION_ID)?.let { BillingManager.skuDetails.postValue(it) }
        // Owned purchases go through the same listener as a new purchase; it only ever sets
        // ENABLED, never back to DISABLED.
        BillingManager.purchasesListener.onPurchasesUpdated(result, client.queryPurchases())
    }
}
