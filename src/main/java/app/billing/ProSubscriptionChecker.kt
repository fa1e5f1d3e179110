package app.billing

import kotlinx.coroutines.coroutineScope
import app.premium.PurchaseActionHandler
import app.ui.settings.LazyProvider

internal class ProSubscriptionChecker(
    private val manager: BillingManager,
    private val actionHandler: PurchaseActionHandler,
    private val lazyProvider: LazyProvider,
) {
    suspend operator fun invoke(client: H0.b) {
        val purchases = this.manager.purchases
        // Null means no purchase list at all, which is handled apart from an empty match.
        val proPurchases = purchases?.filterTo(ArrayList()) { it.a().contains("pro_month_1") }
        if (proPurchases == null) {
            this.actionHandler.invoke()
            return
        }
        if (proPurchases.isEmpty()) {
            // No pro purchase to acknowledge, so this counts as success.
            this.lazyProvider.create()
            return
        }
        // Returns only after every acknowledgement has finished.
        val results = coroutineScope {
            PurchaseMapper(proPurchases, client).invoke(this)
        }
        for (result in results) {
            // A single failed acknowledgement sends the flow to the action handler and stops.
            if (result == null) {
                this.actionHandler.invoke()
                return
            }
        }
        this.lazyProvider.create()
    }
}
