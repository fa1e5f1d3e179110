/*
 * Runs a sync pass for a provider entry through a realm task. It keeps launching further passes on
 * its own scope while that entry is still currentState, active and not modified. It passes itself
 * to RealmTaskLambda, and it implements RealmReader and CollectionWriter by delegating to shared
 * helpers.
 */
package app.sync

import app.episodes.ItemList
import app.episodes.SnoozeState
import app.helpers.AppHelpers
import app.helpers2.CollectionWriter
import app.helpers2.RealmReader
import app.nap.realmtasks.RealmTaskLambda
import app.nap.session.RealmManager
import app.realm.DispatcherHolder
import app.realm.RealmFlowHolder
import app.resources.StringResources
import app.settings.FilterSettingsCache
import io.realm.Realm as P_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

class SyncManager(
    dispatchers: DispatcherHolder,
    processScope: RealmFlowHolder,
    realmHandler: RealmManager,
    filterDataManager: FilterSettingsCache,
) : RealmReader, CollectionWriter {
    @JvmField
    var currentState: ProviderEntry? = null
    private val realmHandler: RealmManager = realmHandler
    @JvmField
    val filterDataManager: FilterSettingsCache = filterDataManager
    @JvmField
    val coroutineScope = processScope + dispatchers.defaultDispatcher

    suspend fun runSync(
        entry: ProviderEntry,
    ) {
        this.realmHandler.withRealm(RealmTaskLambda(this, 10, entry))
        // The entry stays active only while its trigger still wants loading; the realm task sets
        // modified once the folder is done.
        entry.active = entry.provider.loading

        // Sync again while this entry is still the current, active one and not done
        val shouldResync = entry === this.currentState && entry.active && !entry.modified
        if (shouldResync) {
            // Launching a new coroutine, rather than calling runSync directly, lets this call
            // return before the next pass starts.
            coroutineScope.launch {
                SyncContinuation(manager = this@SyncManager, entry = entry).invoke()
            }
        }
    }

    override fun findLast(realm: P_2, id: Long): ItemList? =
        AppHelpers.findRecordById(realm = realm, id = id)

    override fun findFirst(realm: P_2, id: Long): ItemList? =
        AppHelpers.findRecordByIdAsync(realm = realm, id = id)

    /**
     * The collection must be a List; any other Collection fails the cast.
     */
    override fun insertAll(realm: P_2, task: Collection<*>): SnoozeState =
        StringResources.insertAll(realm, task as List<*>)
}
