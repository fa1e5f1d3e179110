// Stand-in for WorkManager's DelayedWorkTracker (its scheduler field is private there): the scheduler
// that DispatchRunnable kind 21 hands delayed work to once its delay is over.
package app.scheduling

import androidx.work.Logger
import androidx.work.impl.Scheduler

class DelayedWorkRunner(@JvmField val scheduler: Scheduler) {
    companion object {
        @JvmField
        val TAG: String = Logger.tagWithPrefix("DelayedWorkTracker")
    }
}
