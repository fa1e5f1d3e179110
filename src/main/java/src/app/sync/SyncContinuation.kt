/*
 * Runs runSync for one entry, and SyncManager launches it for each resync pass.
 */
package app.sync

class SyncContinuation(
    private val manager: SyncManager,
    private val entry: ProviderEntry,
) {
    suspend operator fun invoke() {
        manager.runSync(entry)
    }
}
