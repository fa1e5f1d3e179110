// Stand-in for the Play Billing client's response listeners that its timeout runnables answer
// (billing services are not rebuilt here).
package app.billing

import com.android.billingclient.api.BillingResult

interface BillingListener {
    /** The answer to a query that returns items; a timeout passes an empty list. */
    fun onItemsResult(result: BillingResult, items: List<Any?>)

    /** The answer to a request that returns only a result. */
    fun onResult(result: BillingResult)
}
