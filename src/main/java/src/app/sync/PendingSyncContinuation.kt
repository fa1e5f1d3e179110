/*
 * Suspend block that runs the manager's runSync for one entry; the CoroutineScope it receives is
 * not used.
 */
package app.sync

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class PendingSyncContinuation(
    private val manager: SyncManager,
    private val entry: ProviderEntry,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.runSync(entry)
    }
}
