package app.sync

/**
 * Holds one manager and entry pair so a later pass can be started as a coroutine.
 */
class PendingSyncContinuation(
    private val manager: SyncManager,
    private val entry: ProviderEntry,
) {
    /**
     * Runs one pass, and SyncManager decides whether another follows.
     */
    suspend operator fun invoke() {
        manager.runSync(entry)
    }
}
