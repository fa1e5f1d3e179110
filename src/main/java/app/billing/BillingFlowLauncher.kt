/*
 * Starts a purchase flow for one product on the supplied client. When no details were passed in,
 * it first queries them by productId and oldPurchaseToken and uses only the first result.
 */
package app.billing

import android.app.Activity

internal class BillingFlowLauncher(
    private val productDetails: H0.n_2?,
    private val repository: BillingManager,
    private val activity: Activity,
    private val productId: String,
    private val oldPurchaseToken: String,
    private val onComplete: () -> Unit,
    completion: kotlin.coroutines.Continuation<*>? = null,
) : suspend (H0.b) -> Unit {
    override suspend fun invoke(billingClient: H0.b) {
        val lStartPurchaseFlow: Boolean
        if (productDetails != null) {
            lStartPurchaseFlow = repository.launchPurchaseFlow(billingClient, activity, productDetails)
        } else {
            val lQueryProductDetails = repository.queryProductDetails(billingClient, productId, oldPurchaseToken)
            val nDetails = lQueryProductDetails?.firstOrNull()
            lStartPurchaseFlow = if (nDetails != null) {
                repository.launchPurchaseFlow(billingClient, activity, nDetails)
            } else {
                false
            }
        }
        // onComplete runs only when no flow was launched: either the launch returned false, or the
        // query gave a null or empty list.
        if (!lStartPurchaseFlow) {
            onComplete()
        }
    }
}
