/*
 * Asks the billing client for the user's in-app product purchases and returns that list only when
 * the query succeeds.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync

class InAppPurchaseQuery(private val billingClient: BillingClient) {
    suspend operator fun invoke(): List<Purchase>? {
        val queryPurchases =
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().also {
                it.setProductType("inapp")
            }.build())
        // Any response code other than OK gives null instead of an empty list, so callers can tell
        // a failed query from no purchases.
        return if (queryPurchases.billingResult.responseCode == BillingClient.BillingResponseCode.OK) queryPurchases.purchasesList else null
    }
}
