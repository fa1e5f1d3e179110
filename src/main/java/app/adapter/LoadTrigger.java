/*
 * Paging state for HomeAdapter built on ModelState. update() sets a threshold 100 items before the
 * end. scheduleLoad() starts a SyncManager coroutine once loading is enabled, the visible flag is
 * false, and that threshold has been reached.
 */
package app.adapter;

import app.episodes.ItemList;
import app.sync.ModelState;
import app.sync.PendingSyncContinuation;
import app.sync.ProviderEntry;
import app.sync.SyncManager;

public final class LoadTrigger extends ModelState {
    public boolean loading;
    public boolean enabled;
    public int offset2;
    public boolean nearEnd;
    public final HomeAdapter adapter;

    public LoadTrigger(HomeAdapter _adapter) {
        super();
        adapter = _adapter;
    }

    @Override
    public final boolean update(ItemList value) {
        boolean wasLoaded = super.update(value);
        if (wasLoaded) {
            int itemCount = count;
            // With 250 items, offset2 is 150. With 100 or fewer items, nearEnd starts true, so a
            // load is wanted right away.
            offset2 = itemCount - 100;
            nearEnd = itemCount <= 100;
            scheduleLoad();
        }

        return wasLoaded;
    }

    public final void scheduleLoad() {
        boolean unloaded = enabled && !visible && nearEnd;
        // Acts only when the wanted state changes, so repeated calls do not start duplicate loads.
        if (loading != unloaded) {
            loading = unloaded;
            if (unloaded) {
                SyncManager provider = adapter.executor;
                synchronized (provider) {
                    // Under the manager's lock, a new entry is launched unless this trigger
                    // already owns an active or modified one; nothing starts when lastId is -1.
                    if (loading) {
                        long id = lastId;
                        if (id != -1L) {
                            ProviderEntry syncState = provider.currentState;
                            if (syncState == null || syncState.provider != this || (!syncState.active && !syncState.modified)) {
                                ProviderEntry entry = provider.currentState = new ProviderEntry(id, this);
                                PendingSyncContinuation continuation = new PendingSyncContinuation(provider, entry, null);
                                kotlinx.coroutines.BuildersKt.launch(provider.coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, continuation);
                            }
                        }
                    }
                }
            }
        }
    }
}
