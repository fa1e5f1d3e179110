// Stand-in for the Play Billing service connection that AppHelpers.queryPurchasesAsync drives
// (billing services are not rebuilt here): it never connects, so every purchase query answers
// "disconnected" with no purchases, that is, unpaid.
package app.billing

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import kotlinx.coroutines.CompletableDeferred
import java.util.concurrent.Callable
import java.util.concurrent.Future

/** The billing results the query reports. */
object BillingOutcomes {
    @JvmField
    val disconnected: BillingResult = BillingResult.newBuilder()
        .setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
        .setDebugMessage("Service disconnected.").build()

    @JvmField
    val invalidProductType: BillingResult = BillingResult.newBuilder()
        .setResponseCode(BillingClient.BillingResponseCode.DEVELOPER_ERROR)
        .setDebugMessage("Invalid product type.").build()

    @JvmField
    val timeout: BillingResult = BillingResult.newBuilder()
        .setResponseCode(BillingClient.BillingResponseCode.SERVICE_TIMEOUT)
        .setDebugMessage("Timeout communicating with service.").build()
}

/** Writes billing log events to the Android log. */
class BillingLogger {
    fun log(event: Any?) {
        Log.d("BillingClient", event.toString())
    }
}

/** The connection to the billing service; this stand-in is never ready. */
class BillingConnection {
    @JvmField
    val logger = BillingLogger()
    private val handler = Handler(Looper.getMainLooper())

    /** The receiver of purchase updates, made on first use. */
    @JvmField
    val broadcastManager: Lazy<PurchaseReceiver> = lazy { PurchaseReceiver() }

    fun isReady(): Boolean = false

    fun getHandler(): Handler = handler

    fun getConnectionResult(): BillingResult = BillingOutcomes.disconnected

    /** Runs task off the main thread with a timeout; without a service nothing is started (null). */
    fun executeAsync(task: Callable<*>, timeoutMillis: Long, onTimeout: Runnable, handler: Handler): Future<*>? = null
}

/** A purchase query for one product type. */
class PurchasesQuery(@JvmField val productType: String?)

/** Completes the query's deferred with the billing result and the purchases found. */
class PurchasesCallback(private val deferred: CompletableDeferred<Any?>) {
    fun onResult(result: BillingResult, purchases: List<*>) {
        @Suppress("UNCHECKED_CAST")
        deferred.complete(PurchasesResult(result, purchases as List<Purchase>))
    }
}

/** The query task handed to executeAsync; without a service it reports "disconnected". */
class BillingRetryTask(
    private val connection: BillingConnection,
    private val productType: String?,
    private val callback: PurchasesCallback,
    private val kind: Int
) : Callable<Any?> {
    override fun call(): Any? {
        callback.onResult(connection.getConnectionResult(), emptyList<Purchase>())
        return null
    }
}
