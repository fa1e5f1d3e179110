// Stand-in for WorkManager's SerialExecutorImpl (its scheduleNext is package-private there): runs
// tasks one at a time on the delegate, in order; each task is wrapped in a DispatchRunnable of kind 3,
// which calls scheduleNext when the task ends.
package app.util

import app.tasks.DispatchRunnable
import java.util.ArrayDeque
import java.util.concurrent.Executor

class SerialExecutor(private val delegate: Executor) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    @Synchronized
    override fun execute(command: Runnable) {
        tasks.add(DispatchRunnable(command, 3, this))
        if (active == null) scheduleNext()
    }

    @Synchronized
    fun scheduleNext() {
        active = tasks.poll()
        active?.let { delegate.execute(it) }
    }
}
