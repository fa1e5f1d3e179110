/*
 * Runs each queued pair's first element as a suspend block on one client until the queue is empty.
 */
package app.billing

import java.util.concurrent.ConcurrentLinkedQueue

internal class PurchaseQueueDrainer(
    private val queue: ConcurrentLinkedQueue<Pair<*, *>>,
    private val billingClient: H0.b,
) {
    // Runs every queued block against the connected client
    suspend operator fun invoke() {
        while (true) {
            // Items added during the drain also run, and each pair's second value is never read.
            val taskLambdaBlock: Pair<*, *> = this.queue.poll() ?: break
            val block = taskLambdaBlock.first as (suspend (H0.b) -> Unit)?
            if (block != null) {
                block(this.billingClient)
            }
        }
    }
}
