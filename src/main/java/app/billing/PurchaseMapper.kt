/*
 * Runs PurchaseAcknowledger for each purchase in the given scope and collects the results in
 * purchase order.
 */
package app.billing

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class PurchaseMapper(
    private val purchases: ArrayList<Purchase>,
    private val billingClient: H0.b,
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope): List<String?> {
        val result = ArrayList<String?>(purchases.size)
        for (purchase in purchases) {
            val deferred = coroutineScope.async {
                PurchaseAcknowledger(billingClient, purchase).invoke()
            }
            // Because each result is awaited right after async, the purchases are handled one at a
            // time, not in parallel.
            result.add(deferred.await())
        }
        return result
    }
}
