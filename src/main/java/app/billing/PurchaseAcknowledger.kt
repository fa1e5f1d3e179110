/*
 * Sends one purchase's token to the connection, then suspends on a CompletableDeferred until the
 * listener built around it receives a result. It returns that result's b value when result.a.b is
 * 0 and null otherwise. ProSubscriptionChecker sends a null to its actionHandler.
 */
package app.billing

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CompletableDeferred

internal class PurchaseAcknowledger(
    private val billingConnection: H0.b,
    private val purchase: Purchase,
) {
    suspend operator fun invoke(): String? {
        // The "token" value is preferred, with "purchaseToken" passed as its default.
        val optString = this.purchase.c.optString("token", this.purchase.c.optString(
            "purchaseToken"))
        requireNotNull(optString) { "Purchase token must be set" }
        val params = H0.h_2()
        params.d = optString
        val callback = CompletableDeferred<H0.i_2>()
        val listener = H0.d_2(callback)
        if (this.billingConnection.a()) {
            if (this.billingConnection.f(
                    H0.y_2(this.billingConnection, params, listener, 1),
                    30000L,
                    B0.a_2(this.billingConnection, listener, params, 2, false),
                    this.billingConnection.c()
                ) == null
            ) {
                // When f returns null, the listener is called here directly with e()'s value and
                // the token.
                val failedResult = this.billingConnection.e()
                this.billingConnection.f.D(I0.a_2.t0(25, 4, failedResult))
                listener.a(failedResult, params.d)
            }
        } else {
            val disconnectedResult = H0.v_2.j
            this.billingConnection.f.D(I0.a_2.t0(2, 4, disconnectedResult))
            listener.a(disconnectedResult, params.d)
        }
        val result = callback.await()
        if (result.a.b == 0) {
            return result.b
        }
        return null
    }
}
