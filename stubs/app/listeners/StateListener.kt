// Stand-in for WorkManager's ConstraintController of the 2.8 line (2.9 replaced it with flows):
// each tracker change is stored as value and handed to the callback. DispatchRunnable kind 0 is the
// tracker's "notify listeners" runnable (see app.tasks.DateTimePrinter).
package app.listeners

open class StateListener(@JvmField var callback: ((Any?) -> Unit)?) {
    /** The tracker's value last handed on. */
    @JvmField
    var value: Any? = null

    open fun notifyCallback(callback: ((Any?) -> Unit)?, value: Any?) {
        callback?.invoke(value)
    }
}
