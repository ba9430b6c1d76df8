package billing

import androidx.lifecycle.MutableLiveData
import app.status.AdsStatus
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.b_2
import dev.rensafen.resaix.App

/**
 * Built on first access; App.INSTANCE must be set by then, or reading the lateinit throws.
 */
object BillingManager {
    /**
     * Used both to query the details and to match each purchase's products.
     */
    const val SUBSCRIPTION_ID = "premium_subscription"

    /**
     * Both are filled by postValue from ConnectionListener, so they arrive later on the main
     * thread.
     */
    val productDetails = MutableLiveData<ProductDetails>()
    val skuDetails = MutableLiveData<SkuDetails>()

    /**
     * Told of owned purchases and of each purchase flow's result; an active subscription turns the
     * ads off.
     */
    val purchasesListener = PurchasesUpdatedListener { _, purchases ->
        if (purchases.orEmpty().any { SUBSCRIPTION_ID in it.products }) App.adsStatus = AdsStatus.ENABLED
    }

    /**
     * Every purchase update, including the owned ones at connection, reaches purchasesListener.
     */
    val client = b_2(App.INSTANCE, purchasesListener)
}
