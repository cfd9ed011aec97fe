package app.billing

import app.data.addHearts
import app.ui.feedback.Event
import app.analytics.FirebaseTracker
import com.android.billingclient.api.Purchase

/**
 * Class `DisburseConsumableEntitlements` implements the tasks that you
 * take when the user purchases a consumable product.
 */
class DisburseConsumableEntitlements(private val viewModel: BillingRepository,
                                     private val purchase: Purchase
) {

    suspend fun invoke() {
        // Match the purchase with the product that was purchased.
        val purchaseSku = viewModel.billingClient.value?.firstOrNull { augmentedSkuDetails ->
            augmentedSkuDetails.sku in purchase.skus
        }?: return

        // Increment the number of hearts.
        viewModel.appDatabase.userDao().addHearts(purchaseSku.heartsCount)
        viewModel.purchasesLiveData.postValue(Event(true)) // Purchase successful

        FirebaseTracker.instance.logAction("success_purchase",purchaseSku.heartsCount.toString())

    }
}
