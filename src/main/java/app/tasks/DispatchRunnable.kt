/*
 * Packs many unrelated deferred actions into one Runnable: the integer kind picks a branch in
 * run(), and the two untyped slots target and payload are cast to whatever that branch expects.
 * Callers either use the general constructors with an explicit kind or the specialised ones that
 * fix kind and build a default payload. Because payload is mutable, one instance can be reused
 * across runs: kind 15 re-posts itself, and kind 20 stores the next task before redispatching. No
 * branch checks types, so each kind relies on the caller pairing it with matching objects.
 */
package app.tasks

import com.google.android.gms.common.internal.IAccountAccessor as AccountAccessor
import app.api.call.ApiConnection
import app.api.call.ApiKey
import app.api.call.ApiManager
import app.api.call.FindState
import app.api.call.TaggedHolder
import app.billing.PurchasesCallback as BillingCallback
import app.billing.BillingConnection as BillingClient
import app.billing.BillingListener
import app.billing.BillingOutcomes as BillingResults
import com.android.billingclient.api.BillingResult as BillingStatus
import app.billing.PurchaseReceiver
import app.bottomsheet.BottomSheetDialog
import app.callback.ValueConsumer
import app.compat.VibrationEffects
import app.component.ComponentHelper
import app.context.EmptyContext
import app.coroutines.EventNode
import app.coroutines.ExceptionHandlers
import app.coroutines.NodeMessage
import app.dispatch.BoundedDispatcher
import app.events.EventBus
import androidx.core.content.res.ResourcesCompat.FontCallback
import app.future.ResultFuture
import app.jobs.NodeTask
import androidx.room.SharedSQLiteStatement as PruneStatement
import androidx.work.impl.model.WorkSpec as WorkEntry
import app.listeners.StateListener
import app.notification3.NotificationAlerter
import androidx.work.Operation.State.FAILURE as OperationFailure
import androidx.work.Operation as OperationState
import androidx.work.ListenableWorker.Result.Retry as RetryResult
import androidx.work.Logger as WorkLogger
import app.recreate.RecreateCallbacks as RecreationCallbacks
import app.recreate.ActivityRecreator as RecreationHelper
import app.registry.Registry
import app.registry.RegistryKey
import app.resources.StringResources
import app.scheduling.DelayedWorkRunner
import com.google.android.gms.common.ConnectionResult as ConnectionStatus
import app.util.FontCallbackHolder
import app.util.SerialExecutor
import androidx.core.view.ViewCompat as ViewAnimations
import app.work.WorkerCompleter
import auth.api.ApiClient
import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.view.View
import android.view.Window
import androidx.work.impl.WorkDatabase_Impl
import app.work.ConstraintTrackingWorker
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.behavior.a
import io.realm.exceptions.RealmException
import java.lang.reflect.Method
import java.util.concurrent.Future

class DispatchRunnable : Runnable {
    /**
     * Selects the branch run() takes. Values 0 through 23 each have their own case, and every
     * other value, negative ones included, falls through to the reflective activity-stop branch.
     */
    @JvmField
    val kind: Int
    /**
     * Untyped slot, cast to a different class in each branch, as payload is. A mismatch between
     * kind and the stored objects surfaces as a ClassCastException only when run() executes, not
     * at construction.
     */
    @JvmField
    val target: Any?
    @JvmField
    var payload: Any? = null

    /**
     * Each call runs exactly the one branch for kind. Branches 15 and 20 may hand this same
     * instance back to a scheduler, so state kept in payload survives into the next call while the
     * locals below start fresh.
     */
    override fun run() {
        // Only the kind 16 branch reads these two locals; light stays null unless the decor view
        // can be inspected.
        var light: Boolean? = null
        val lightFlag = true
        // Counts tasks drained by the kind 20 branch during this call; it restarts at zero on
        // every run().
        var runs = 0
        when (kind) {
            0 -> {
                val tracker = target as DateTimePrinter
                @Suppress("UNCHECKED_CAST")
                for (action in payload as ArrayList<StateListener>) {
                    // The tracker's value is read again for each listener rather than once before
                    // the loop, so a listener that changes the tracker affects what later
                    // listeners receive.
                    val value = tracker.currentValue
                    // Storing the value before notifying means the listener already holds it when
                    // its callback fires.
                    action.value = value
                    action.notifyCallback(action.callback, value)
                }
            }
            1 -> {
                val findState = target as FindState
                // With no connection for the API key, the result is dropped silently.
                val connection = (findState.manager as ApiManager).connections[findState.apiKey as ApiKey] as ApiConnection?
                if (connection != null) {
                    val status = payload as ConnectionStatus
                    // An error code of 0 is the success path; any other status is forwarded
                    // unchanged to the connection's failure handler.
                    if (status.errorCode == 0) {
                        findState.connected = true
                        val client = findState.client as ApiClient
                        // When the client already reports a connection, permissions are requested
                        // with the stored account accessor and scopes, and nothing is sent if the
                        // accessor is null. Otherwise the client's own requested scopes are used
                        // with no accessor.
                        if (client.isConnected()) {
                            if (findState.connected) {
                                val accessor = findState.accountAccessor as AccountAccessor?
                                if (accessor != null) {
                                    @Suppress("UNCHECKED_CAST")
                                    client.requestPermissions(accessor, findState.scopes as Set<Nothing>)
                                }
                            }
                        } else {
                            // A SecurityException here does not propagate: the client is
                            // disconnected and the connection gets a newly built failure status
                            // instead.
                            try {
                                client.requestPermissions(null, client.requestedScopes)
                            } catch (e: SecurityException) {
                                Log.e("GoogleApiManager", "Failed to get service from broker. ", e)
                                client.disconnect()
                                connection.onConnectionFailed(ConnectionStatus(10), null)
                            }
                        }
                    } else {
                        connection.onConnectionFailed(status, null)
                    }
                }
            }
            2 -> {
                val helper = target as ComponentHelper
                try {
                    val store = (payload as WorkerCompleter).database.workSpecStore()
                    val workDatabase = store.database as WorkDatabase_Impl
                    // Room rejects this blocking call inside a suspending transaction, so the
                    // check runs before the transaction starts.
                    workDatabase.assertNotSuspendingTransaction()
                    val statement = store.pruneStatement as PruneStatement
                    // The compiled statement is borrowed from the shared statement and must be
                    // handed back through release; the finally block does that even when the
                    // update throws.
                    val compiled = statement.acquire()
                    workDatabase.beginTransaction()
                    try {
                        compiled.executeUpdateDelete()
                        // Without this mark, endTransaction rolls the delete back, so an exception
                        // from executeUpdateDelete leaves the table unchanged.
                        workDatabase.setTransactionSuccessful()
                    } finally {
                        workDatabase.endTransaction()
                        statement.release(compiled)
                    }
                    // Any Throwable from the block, including one thrown while ending the
                    // transaction, is reported as a failure state instead of escaping run().
                    helper.updateState(OperationState.SUCCESS)
                } catch (e: Throwable) {
                    helper.updateState(OperationFailure(e))
                }
            }
            3 -> {
                val executor = payload as SerialExecutor
                // scheduleNext sits in finally so the executor moves on to its next queued task
                // even when this one throws; otherwise the serial queue would stall behind the
                // failed task.
                try {
                    (target as Runnable).run()
                } finally {
                    executor.scheduleNext()
                }
            }
            // Both paths run while holding the monitor of the worker's j, which orders them
            // against other code synchronizing on that object. If k is true, l receives a new
            // Retry result; otherwise l is bound to the payload future.
            4 -> synchronized((target as ConstraintTrackingWorker).j) {
                if ((target as ConstraintTrackingWorker).k) {
                    val constraintTrackingWorker = target as ConstraintTrackingWorker
                    val retry = RetryResult()
                    constraintTrackingWorker.l.set(retry)
                } else {
                    (target as ConstraintTrackingWorker).l.setFuture(payload as ResultFuture)
                }
            }
            // Kinds 5, 6 and 7 share one shape. Each logs a billing event carrying the timeout
            // outcome, then answers the caller with that outcome, plus an empty result collection
            // for kinds 5 and 7.
            5 -> {
                val logger = (payload as BillingClient).logger
                val status = BillingResults.timeout
                logger.log(StringResources.billingEvent(24, 7, status))
                (target as BillingListener).onItemsResult(status, ArrayList())
            }
            6 -> {
                (payload as BillingClient).logger.log(StringResources.billingEvent(24, 3, BillingResults.timeout))
                (target as BillingListener).onResult(BillingResults.timeout)
            }
            7 -> {
                val status = BillingResults.timeout
                (payload as BillingClient).logger.log(StringResources.billingEvent(24, 9, status))
                (target as BillingCallback).onResult(status, emptyList<Any?>())
            }
            8 -> {
                val future = payload as Future<*>
                // Only a future that is still pending is cancelled. A finished or already
                // cancelled future leaves everything untouched, so the follow-up runnable runs
                // only when this branch actually cancelled work.
                if (!future.isDone && !future.isCancelled) {
                    // Passing true lets Future.cancel interrupt the thread running the task.
                    future.cancel(true)
                    com.google.android.gms.internal.play_billing.o_2.e(
                        "BillingClient",
                        "Async task is taking too long, cancel it!"
                    )
                    // target is optional here; a null target just skips the follow-up.
                    val runnable = target as Runnable?
                    if (runnable != null) {
                        runnable.run()
                    }
                }
            }
            9 -> {
                val billingClient = payload as BillingClient
                val status = target as BillingStatus
                // When a listener is present, it receives the stored status with a null purchase
                // list.
                if ((billingClient.broadcastManager.value as PurchaseReceiver).listener != null) {
                    (billingClient.broadcastManager.value as PurchaseReceiver).listener.onPurchasesUpdated(status, null)
                } else {
                    com.google.android.gms.internal.play_billing.o_2.e(
                        "BillingClient",
                        "No valid listener is set in BroadcastManager"
                    )
                }
            }
            10 -> {
                val typeface = target as Typeface
                val holder = payload as FontCallbackHolder
                // A holder without a callback makes this branch a no-op.
                val callback = holder.callback as FontCallback?
                callback?.onFontRetrieved(typeface)
            }
            11 -> {
                (payload as ValueConsumer).accept(target)
            }
            12 -> {
                // Each run removes exactly one pending post. Running more often than posts were
                // queued throws IllegalStateException rather than invoking the bus with nothing.
                val queue = payload as TaggedHolder
                val pendingPost = queue.poll() ?: throw IllegalStateException("No pending post available")
                (target as EventBus).invokeSubscriber(pendingPost)
            }
            13 -> {
                // The entry is read and the key removed under the registry lock, which orders this
                // change against other code holding the same lock.
                synchronized((target as Registry).lock) {
                    val entry = (target as Registry).entry
                    @Suppress("UNCHECKED_CAST")
                    val map = (entry.value as TaggedHolder).first as MutableMap<Any?, Any?>
                    map.remove(entry.key as RegistryKey)
                }
            }
            14 -> {
                val notificationAlert = target as NotificationAlerter
                // The vibrator is looked up from the alerter's context on every run.
                val vibrator = notificationAlert.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                vibrator.vibrate(payload as VibrationEffect)
                vibrator.cancel()
            }
            15 -> {
                val frame = (target as SwipeDismissBehavior<*>).a
                // The branch keeps re-posting this same runnable on the payload view's next
                // animation frame for as long as continueSettling(true) returns true. A null a
                // ends the loop at once.
                if (frame != null && frame.continueSettling(true)) {
                    ViewAnimations.postOnAnimation(payload as View, this)
                }
            }
            16 -> {
                // A non-null payload applies that value. A null payload derives the value from the
                // decor view's current flags instead.
                val bool = payload as Boolean?
                val bottomSheetDialog = target as BottomSheetDialog
                if (bool != null) {
                    val window: Window? = bottomSheetDialog.window
                    if (window != null) {
                        val decorView: View? = window.decorView
                        if (decorView != null) {
                            // 0x10 is the light navigation bar flag
                            if (Build.VERSION.SDK_INT >= 26) {
                                // Below API 26 the flag is left untouched, yet the bar below still
                                // records the requested value.
                                decorView.systemUiVisibility = if (bool)
                                    0x10 or decorView.systemUiVisibility
                                else
                                    decorView.systemUiVisibility and 0x10.inv()
                            }
                        }
                    }
                    val behavior = bottomSheetDialog.bar
                    if (behavior != null) {
                        behavior.light = bool
                    }
                } else {
                    val behavior2 = bottomSheetDialog.bar
                    if (behavior2 != null) {
                        val window: Window? = bottomSheetDialog.window
                        if (window != null) {
                            val decorView: View? = window.decorView
                            if (decorView != null) {
                                // Example: a systemUiVisibility of 0x12 on API 26 masks to 0x10,
                                // which equals 16, so light becomes true. A value of 0x02 masks to
                                // 0 and gives false, and any device below API 26 also gives false.
                                light = if (Build.VERSION.SDK_INT < 26
                                    || (decorView.systemUiVisibility and 0x10) != 16) false else lightFlag
                            }
                        }
                        // If the window or decor view is missing, light is still null here, and
                        // the bar's value is cleared to null.
                        behavior2.light = light
                    }
                }
            }
            17 -> {
                // The background failure is rethrown on whichever thread runs this, with the
                // original Throwable kept as the cause. A null or non-Throwable payload fails the
                // cast before the wrap.
                throw RealmException("Exception happens when initializing Realm in the background thread.", (payload as Throwable))
            }
            18 -> {
                // Kinds 18 and 19 differ in which slot holds the node: here target is the node and
                // payload the message, while kind 19 swaps the roles.
                val eventNode = target as EventNode
                eventNode.processMessage(payload as NodeMessage)
            }
            19 -> {
                (payload as EventNode).processTask(target as NodeTask)
            }
            20 -> {
                var owner: BoundedDispatcher
                // Drains up to 16 tasks per call: it runs the payload, asks the owner for the next
                // task, stores it in payload and counts it. A task's exception goes to the
                // handler, so one failing task does not stop the loop.
                do {
                    try {
                        (payload as Runnable).run()
                    } catch (e: Throwable) {
                        ExceptionHandlers.handle(EmptyContext.INSTANCE, e)
                    }
                    owner = target as BoundedDispatcher
                    // An empty queue ends the call without redispatching.
                    val next = owner.nextTask() ?: return
                    payload = next
                    runs++
                } while (runs < 16)
                // Example: with 20 tasks, the loop runs tasks 1 to 16 and exits with runs at 16
                // and task 17 stored in payload. The next call runs tasks 17 to 20 and returns
                // when nextTask gives null.
                val dispatcher = owner.dispatcher
                // Redispatching instead of looping on lets other work on the underlying dispatcher
                // run between batches.
                dispatcher.dispatch(owner, this)
            }
            21 -> {
                val logger = WorkLogger.get()
                val entry = payload as WorkEntry
                logger.debug(DelayedWorkRunner.TAG, io.realm.internal.w_2.d("Scheduling work ", entry.id))
                (target as DelayedWorkRunner).scheduler.schedule(entry)
            }
            22 -> {
                (payload as RecreationCallbacks).activity = target
            }
            23 -> {
                (payload as Application).unregisterActivityLifecycleCallbacks(target as RecreationCallbacks)
            }
            else -> {
                // The variant that takes a reason string is preferred when it was resolved;
                // otherwise performStop is invoked with payload as the receiver and target and
                // false as arguments.
                try {
                    val method: Method? = RecreationHelper.performStopWithReason
                    if (method != null) {
                        method.invoke(payload, target, false, "AppCompat recreation")
                    } else {
                        RecreationHelper.performStop.invoke(payload, target, false)
                    }
                } catch (e: RuntimeException) {
                    val message = e.message
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. Its subclasses and other messages are swallowed without logging,
                    // while non-runtime throwables such as a reflective InvocationTargetException
                    // are logged.
                    if (e.javaClass == RuntimeException::class.java && message != null
                        && message.startsWith("Unable to stop")) {
                        throw e
                    }
                } catch (t: Throwable) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t)
                }
            }
        }
    }

    constructor(target: Any?, kind: Int, payload: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    /**
     * Same fields as the general constructor, with payload placed before target in the argument
     * list.
     */
    constructor(payload: Any?, target: Any?, kind: Int, flag: Boolean) {
        this.kind = kind
        this.payload = payload
        this.target = target
    }

    /**
     * Each bus runnable gets its own pending-post holder, so kind 12 only drains posts added to
     * this instance's holder.
     */
    constructor(eventBus: EventBus) {
        this.kind = 12
        this.target = eventBus
        this.payload = TaggedHolder(17, false)
    }

    /**
     * Fixes kind 2 and creates a new ComponentHelper per runnable as the target that receives the
     * success or failure state.
     */
    constructor(completer: WorkerCompleter) {
        this.kind = 2
        this.payload = completer
        this.target = ComponentHelper(8)
    }

    /**
     * The waveform is built once here and replayed on every run of kind 14.
     */
    constructor(notificationAlert: NotificationAlerter) {
        this.kind = 14
        this.target = notificationAlert
        this.payload = VibrationEffects.createWaveform(longArrayOf(1000L, 1L))
    }

    /**
     * payload stays null, which sends kind 16 down the path that reads the current flag unless
     * payload is assigned later.
     */
    constructor(dialog: BottomSheetDialog) {
        this.kind = 16
        this.target = dialog
    }

    /**
     * Fixes kind 15 with the view whose animation frames carry the re-posts.
     */
    constructor(swipeDismissBehavior: SwipeDismissBehavior<*>, view: View, flag: Boolean) {
        this.kind = 15
        this.target = swipeDismissBehavior
        this.payload = view
    }
}
