/*
 * Queries product details for productId and oldPurchaseToken on the supplied client and passes the
 * first entry to onDetails. A null or empty result calls nothing.
 */
package app.billing

internal class PurchaseQuerier(
    private val manager: BillingManager,
    private val productId: String,
    private val oldPurchaseToken: String,
    private val onDetails: (H0.n_2) -> Unit,
    completion: kotlin.coroutines.Continuation<*>? = null,
) : suspend (H0.b) -> Unit {
    override suspend fun invoke(client: H0.b) {
        val lQueryProductDetails = this.manager.queryProductDetails(
            client,
            this.productId,
            this.oldPurchaseToken,
        )
        val details = lQueryProductDetails?.firstOrNull()
        if (details != null) {
            this.onDetails(details)
        }
    }
}
