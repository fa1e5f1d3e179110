// Stand-in for the state of WorkManager's ConstraintTrackingWorker that DispatchRunnable kind 4 reads
// (lock, "constraints unmet" flag and result future are private in the library's class).
package app.work

import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture

class ConstraintTrackingWorker {
    /** The lock around the result. */
    @JvmField
    val j = Any()

    /** Set when the constraints stopped being met: the result is then a retry. */
    @JvmField
    @Volatile
    var k = false

    /** The worker's result. */
    @JvmField
    val l: SettableFuture<ListenableWorker.Result> = SettableFuture.create()
}
