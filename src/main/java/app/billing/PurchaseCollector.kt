/*
 * Wraps a list of purchases as a suspend block that, given the client, passes them to the
 * manager's consumePurchases.
 */
package app.billing

import com.android.billingclient.api.Purchase

internal class PurchaseCollector(
    private val manager: BillingManager,
    private val purchases: ArrayList<Purchase>,
    completion: kotlin.coroutines.Continuation<*>? = null,
) : suspend (H0.b) -> Unit {
    override suspend fun invoke(client: H0.b) {
        this.manager.consumePurchases(client, this.purchases)
    }
}
