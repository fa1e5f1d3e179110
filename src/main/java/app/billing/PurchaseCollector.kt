package app.billing

import com.android.billingclient.api.Purchase

internal class PurchaseCollector(
    private val manager: BillingManager,
    private val purchases: ArrayList<Purchase>,
) {
    /**
     * Hands the stored purchases to the manager with the connected client.
     */
    suspend operator fun invoke(client: H0.b) {
        this.manager.consumePurchases(client, this.purchases)
    }
}
