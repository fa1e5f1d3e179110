package app.connection

import app.billing.BillingManager
import app.billing.PurchaseQueueDrainer
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesUpdatedListener
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * BillingManager's queue of work that needs a connected BillingClient (H0.b, the stand-in for the
 * Play Billing client; purchase updates go to the listener). A block waits in the queue, paired with what to
 * run if billing cannot be reached; the client connects when work arrives and the queue is run in
 * order (PurchaseQueueDrainer). When the connection fails, each waiting block is dropped and its
 * failure callback runs instead. All of it happens on the main thread.
 */
class BillingConnection(private val manager: BillingManager, listener: PurchasesUpdatedListener) {

    val queue = ConcurrentLinkedQueue<Pair<*, *>>()

    // The client stand-in (stubs/H0): no store runs here, so it never connects and the app stays unpaid.
    val client: H0.b = H0.b(manager.app, listener)

    private var connecting = false
    private var draining = false

    fun enqueue(onFailure: Function0<*>?, block: suspend (H0.b) -> Unit) {
        queue.add(Pair(block, onFailure))
        manager.processScope.launch(Dispatchers.Main) { runOrConnect() }
    }

    private fun runOrConnect() {
        if (client.isReady) {
            drain()
        } else if (!connecting) {
            connecting = true
            client.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    manager.processScope.launch(Dispatchers.Main) {
                        connecting = false
                        if (result.responseCode == BillingClient.BillingResponseCode.OK) drain() else fail()
                    }
                }

                override fun onBillingServiceDisconnected() {
                    // The next enqueue connects again.
                }
            })
        }
    }

    private fun drain() {
        if (draining) return
        draining = true
        manager.processScope.launch(Dispatchers.Main) {
            try {
                PurchaseQueueDrainer(queue, client)()
            } finally {
                draining = false
            }
        }
    }

    private fun fail() {
        while (true) {
            val (_, onFailure) = queue.poll() ?: break
            (onFailure as Function0<*>?)?.invoke()
        }
    }
}
