// Stand-in for WorkManager's ConstraintTracker of the 2.8 line (2.9 replaced its listener list with
// flows): the tracked value that DispatchRunnable kind 0 hands to each listener.
package app.tasks

class DateTimePrinter {
    @JvmField
    var currentValue: Any? = null
}
