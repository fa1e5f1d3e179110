package app.concurrent

/** The resolvable future whose compare-and-set hooks AppHelpers declares: androidx's own class. */
typealias ResolvableFuture = androidx.concurrent.futures.ResolvableFuture<*>

/** A thread parked on a resolvable future, linked to the next waiter. */
class FutureWaiter(@JvmField var thread: Thread?) {
    @JvmField
    var next: FutureWaiter? = null
}

/** A completion listener of a resolvable future: its task, the executor it runs on, the next one. */
class FutureListener(@JvmField val task: Runnable?, @JvmField val executor: java.util.concurrent.Executor?) {
    @JvmField
    var next: FutureListener? = null
}
