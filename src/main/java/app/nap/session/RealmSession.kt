/*
 * Keeps one thread's realm, opens it asynchronously through the Realm.Callback methods and binds
 * it to the holders registered on that thread. openRealm suspends under the mutex until onSuccess
 * or onError resumes the stored continuation. closeRealm first cancels any pending open, then uses
 * the same mutex to unbind the holders, close the realm and ask the manager to compact.
 * pendingTask and pendingWaiter connect the suspend methods with the callbacks.
 */
package app.nap.session

import io.realm.internal.async.RealmAsyncTaskImpl as TaggedHolder
import io.realm.Realm
import java.util.concurrent.Future
import java.util.concurrent.ThreadPoolExecutor
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class RealmSession(
    private val manager: RealmManager,
) : Realm.Callback() {
    val mutex = Mutex()
    /**
     * Task of an open still in progress, cleared by either callback or by closeRealm.
     */
    private var pendingTask: TaggedHolder? = null
    /**
     * Continuation of the openRealm call waiting for the callback.
     */
    private var pendingWaiter: CancellableContinuation<Realm>? = null
    private var realm: Realm? = null

    /**
     * The pending open is cancelled outside the mutex: openRealm holds that mutex while it waits.
     */
    suspend fun closeRealm() {
        pendingTask?.let { task ->
            pendingTask = null
            val future = task.first as Future<*>
            future.cancel(true)
            (task.second as ThreadPoolExecutor).queue.remove(future as Any)
        }
        // Cancelling the waiter makes openRealm throw, which frees the mutex for the withLock
        // below.
        pendingWaiter?.let {
            pendingWaiter = null
            it.cancel()
        }
        mutex.withLock {
            realm?.let { openedRealm ->
                realm = null
                // Detach the realm from every holder registered on this thread.
                (manager.realmHolderManager.threadState.get() as ThreadRealmState?)?.let { state ->
                    state.realm = null
                    // Only holders that still have a realm are cleared and get onRealmUnbound.
                    state.holders?.forEach { holder ->
                        if ((holder as RealmHolder).state.realm != null) {
                            holder.state.realm = null
                            holder.onRealmUnbound()
                        }
                    }
                }
                // The realm is closed before compaction so the instance counts can reach zero.
                openedRealm.close()
                manager.compactIfNeeded()
            }
        }
    }

    suspend fun openRealm() {
        mutex.withLock {
            // An already opened realm makes repeated calls do nothing.
            if (realm != null) return@withLock
            val openedRealm = suspendCancellableCoroutine<Realm> {
                pendingWaiter = it
                // The task is kept so closeRealm can cancel it, and this session is passed as the
                // callback that receives the result.
                pendingTask = Realm.o(manager.realmConfiguration, this)
            }
            realm = openedRealm
            // Bind the realm to every holder registered on this thread.
            val registry = manager.realmHolderManager
            val state = registry.threadState.get() as ThreadRealmState?
                ?: ThreadRealmState().also { registry.threadState.set(it) }
            state.realm = openedRealm
            // When no holders are registered, only the thread state gets the realm.
            state.holders?.forEach { holder ->
                RealmHolderRegistry.bindRealm(openedRealm, holder as RealmHolder)
            }
        }
    }

    /** Realm's asynchronous open has finished on this thread: openRealm takes the realm. */
    override fun onSuccess(realm: Realm) {
        pendingTask = null
        pendingWaiter?.let {
            pendingWaiter = null
            // A waiter cancelled before this resume takes effect closes the delivered realm.
            it.resume(realm) { realm.close() }
        } ?: realm.close()
    }

    /**
     * With no waiter left, the error is dropped.
     */
    override fun onError(exception: Throwable) {
        pendingTask = null
        pendingWaiter?.let {
            pendingWaiter = null
            it.resumeWithException(exception)
        }
    }
}
