// Stand-in for kotlinx.coroutines' internal LimitedDispatcher (limitedParallelism's dispatcher, not
// public): runs at most `parallelism` tasks at once on `dispatcher`; each worker is a DispatchRunnable
// of kind 20 that runs queued tasks until nextTask() finds none.
package app.dispatch

import app.tasks.DispatchRunnable
import kotlinx.coroutines.CoroutineDispatcher
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.coroutines.CoroutineContext

class BoundedDispatcher(
    @JvmField val dispatcher: CoroutineDispatcher,
    private val parallelism: Int,
) : CoroutineDispatcher() {
    private val queue = ConcurrentLinkedQueue<Runnable>()
    private val lock = Any()
    private var workers = 0

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        queue.add(block)
        val first = synchronized(lock) {
            if (workers >= parallelism) return
            workers++
            queue.poll()
        }
        if (first == null) {
            synchronized(lock) { workers-- }
            return
        }
        dispatcher.dispatch(this, DispatchRunnable(this, 20, first))
    }

    /** The next queued task, or null: then the calling worker ends and is no longer counted. */
    fun nextTask(): Runnable? {
        synchronized(lock) {
            val next = queue.poll()
            if (next == null) workers--
            return next
        }
    }
}
