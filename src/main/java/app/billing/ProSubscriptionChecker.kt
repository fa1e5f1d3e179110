/*
 * Checks the manager's purchases for the "pro_month_1" product and reports the outcome through one
 * of two callbacks. A null purchase list, or any null result from PurchaseMapper, goes to
 * actionHandler. An empty match list, or all non-null results, goes to lazyProvider.
 */
package app.billing

import kotlinx.coroutines.coroutineScope
import app.premium.PurchaseActionHandler
import app.ui.settings.LazyProvider

internal class ProSubscriptionChecker(
    private val manager: BillingManager,
    private val actionHandler: PurchaseActionHandler,
    private val lazyProvider: LazyProvider,
    completion: kotlin.coroutines.Continuation<*>? = null,
) : suspend (H0.b) -> Unit {
    override suspend fun invoke(client: H0.b) {
        val purchases = this.manager.purchases
        val proPurchases = purchases?.filterTo(ArrayList()) { it.products.contains("pro_month_1") }
        if (proPurchases == null) {
            this.actionHandler.invoke()
            return
        }
        if (proPurchases.isEmpty()) {
            this.lazyProvider.invoke()
            return
        }
        // coroutineScope does not return until every async child started by PurchaseMapper has
        // finished.
        val results = coroutineScope {
            PurchaseMapper(proPurchases, client).invoke(this)
        }
        for (result in results) {
            if (result == null) {
                this.actionHandler.invoke()
                return
            }
        }
        this.lazyProvider.invoke()
    }
}
