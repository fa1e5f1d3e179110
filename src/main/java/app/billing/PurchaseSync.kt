/*
 * Acts as a suspend function over a billing client, merging both purchase kinds and passing them
 * to the manager.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.coroutineScope

class PurchaseSync(val manager: BillingManager, completion: kotlin.coroutines.Continuation<*>? = null) : suspend (BillingClient) -> Unit {
    override suspend fun invoke(billingClient: BillingClient) {
        val purchases = coroutineScope {
            PurchaseMerger(billingClient)(this)
        }
        // A failed query leaves the manager uncalled.
        purchases?.let {
            manager.onPurchasesUpdated(it)
        }
    }
}
