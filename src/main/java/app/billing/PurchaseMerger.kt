/*
 * Gathers subscription and in-app purchases into one list, or null if either query fails.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class PurchaseMerger(private val billingClient: BillingClient) {
    suspend operator fun invoke(scope: CoroutineScope): List<Purchase>? {
        // Each async block is awaited at once, so the subscription query finishes before the
        // in-app one starts.
        val subsPurchases = scope.async {
            SubsPurchaseQuery(billingClient)()
        }.await()
        val inAppPurchases = scope.async {
            InAppPurchaseQuery(billingClient)()
        }.await()
        // With 2 subscriptions and 3 in-app purchases, the list holds 5, subscriptions first.
        return if (subsPurchases != null && inAppPurchases != null) {
            ArrayList<Purchase>(subsPurchases.size + inAppPurchases.size).apply {
                addAll(subsPurchases)
                addAll(inAppPurchases)
            }
        } else null
    }
}
