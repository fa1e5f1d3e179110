/*
 * Asks the billing client for the user's subscription purchases and returns that list only when
 * the query succeeds.
 */
package app.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync

class SubsPurchaseQuery(private val billingClient: BillingClient) {
    suspend operator fun invoke(): List<Purchase>? {
        val queryPurchases =
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().also {
                it.setProductType("subs")
            }.build())
        // Any response code other than OK gives null, which makes the merger discard the in-app
        // results as well.
        return if (queryPurchases.billingResult.responseCode == BillingClient.BillingResponseCode.OK) queryPurchases.purchasesList else null
    }
}
