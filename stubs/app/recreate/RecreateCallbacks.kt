// Stand-in for the lifecycle callbacks of androidx.core.app.ActivityRecreator (private there): while
// an activity is relaunched below API 28, the old instance's stop is queued once it has saved its
// state, so it stops before the new instance starts. SwitchRunnable registers them; DispatchRunnable
// kind 22 hands them the token of the activity being recreated and kind 23 unregisters them.
package app.recreate

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.tasks.DispatchRunnable

class RecreateCallbacks(activity: Activity) : Application.ActivityLifecycleCallbacks {
    /** The token of the activity being recreated; null until the relaunch is posted. */
    @JvmField
    var activity: Any? = null

    private var host: Activity? = activity
    private val hostHash = activity.hashCode()
    private var started = false
    private var destroyed = false
    private var stopQueued = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        if (activity === host) started = true
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        if (started && !destroyed && !stopQueued && queueStop(activity)) {
            stopQueued = true
            this.activity = null
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (activity === host) {
            host = null
            destroyed = true
        }
    }

    /** Posts the stop of the activity being recreated ahead of the queue; false when it is another one. */
    private fun queueStop(saving: Activity): Boolean {
        val token = this.activity ?: return false
        val thread = try {
            if (ActivityRecreator.tokenField?.get(saving) !== token || saving.hashCode() != hostHash) return false
            ActivityRecreator.mainThreadField?.get(saving)
        } catch (e: Throwable) {
            null
        } ?: return false
        ActivityRecreator.mainHandler.postAtFrontOfQueue(DispatchRunnable(thread, token, 24, false))
        return true
    }
}
