/*
 * Hands out realm instances on demand, letting only one caller at a time go through the first
 * open, and cleans up after each use. withRealm and withRealmSession both take the mutex while it
 * is still set and clear it once a realm has opened, so later calls skip the lock. withRealm
 * closes its realm and then always runs compactIfNeeded, even when the block throws.
 * compactIfNeeded clears this thread's listener sets and may compact the file, raising the size
 * threshold after each compaction.
 */
package app.nap.session

import app.compat.AppUtilsKt
import app.notify2.FilteredSessionListener
import app.notify2.IpcSessionListener
import app.realm.RealmThreadProvider
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.internal.OsSharedRealm
import java.io.File
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Owns the realm session mutex and thread-local realm sessions, and compacts the realm
 * once no instances of it remain open.
 */
class RealmManager(
    val realmScope: RealmThreadProvider,
    val realmConfiguration: RealmConfiguration,
    val realmHolderManager: RealmHolderRegistry,
    val realmLoadManager: RealmListenerHub,
    val realmCompacter: SessionTiming,
    @JvmField val napSessionObserver: FilteredSessionListener,
    @JvmField val ignoredNapplicationsObserver: IpcSessionListener,
) {
    /** realmScope under the name NapApp launches its forced realm call on. */
    @JvmField val scope: RealmThreadProvider = realmScope

    // Guards the first realm access; dropped once a realm has been opened.
    var mutex: Mutex? = Mutex()
    /**
     * Each thread gets its own RealmSession, created the first time threadSession is called on
     * that thread.
     */
    val threadSessions = ThreadLocal<RealmSession>()

    fun launchWithRealm(block: (Realm) -> Unit) {
        realmScope.launch { withRealm(block) }
    }

    /**
     * Called after withRealm closes its realm and after RealmSession.closeRealm, so the instance
     * counts it checks already exclude the realm just closed.
     */
    fun compactIfNeeded() {
        // Drop this thread's listeners once it holds no realm instances.
        if (Realm.getLocalInstanceCount(realmLoadManager.realmConfiguration) <= 0) {
            (RealmListenerHub.activeByThread.get() as MutableSet<*>?)?.clear()
            (RealmListenerHub.pendingByThread.get() as MutableSet<*>?)?.let { observers ->
                val iterator = observers.iterator()
                if (iterator.hasNext()) {
                    throw io.realm.internal.w_2.b(iterator)
                }
                observers.clear()
            }
        }

        // Compact only when no instance is open anywhere and the file has grown past the threshold.
        val compacter = realmCompacter
        if (!compacter.applicationState.blocked && compacter.applicationState.enabled) {
            if (Realm.getGlobalInstanceCount(compacter.realmConfiguration) <= 0 &&
                File(compacter.realmConfiguration.path).length() >= compacter.adaptiveValue
            ) {
                // A shared realm at the LIVE version is opened only to compact the file, and it is
                // closed before the new file size is read.
                val sharedRealm = OsSharedRealm.getInstance(compacter.realmConfiguration, OsSharedRealm.VersionID.LIVE)
                val compacted = sharedRealm.compact()
                sharedRealm.close()
                if (compacted) {
                    val length = File(compacter.realmConfiguration.path).length()
                    // The new length is written to preferences only when it differs from
                    // storedValue.
                    if (compacter.storedValue != length) {
                        compacter.storedValue = length
                        AppUtilsKt.putLongPref(compacter.preferences, "16_key", length)
                    }
                    // The next threshold is twice the compacted size, at most size plus 10,000,000
                    // and at least 1,000,000: 3,000,000 gives 6,000,000; 20,000,000 gives
                    // 30,000,000; 400,000 gives 1,000,000.
                    compacter.adaptiveValue = max(1_000_000L, min(10_000_000L + length, length * 2))
                }
            }
        }
    }

    suspend fun withRealmSession() {
        val realmSession = mutex
        // Once the mutex is gone, sessions open with no lock.
        if (realmSession == null) {
            threadSession().openRealm()
        } else {
            realmSession.withLock {
                threadSession().openRealm()
                // Cleared inside the lock, so callers already waiting on this mutex still open one
                // at a time.
                mutex = null
            }
        }
    }

    private fun threadSession(): RealmSession {
        return threadSessions.get() ?: RealmSession(this).also { threadSessions.set(it) }
    }

    /**
     * The mutex is read once, so a caller that got it before it was cleared still waits its turn
     * on it.
     */
    suspend fun <R> withRealm(block: (Realm) -> R): R {
        val lock = mutex
        val realm = if (lock == null) {
            Realm.getInstance(realmConfiguration)
        } else {
            lock.withLock {
                Realm.getInstance(realmConfiguration).also { mutex = null }
            }
        }
        return try {
            // use closes the realm before the finally block runs, which lets compactIfNeeded see
            // zero open instances.
            realm.use(block)
        } finally {
            compactIfNeeded()
        }
    }
}
