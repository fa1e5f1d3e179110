package app.worker;

import app.episodes.ItemList;
import app.episodes.SnoozeState;

import app.helpers2.AppUtils;

import h6.l_2;

import io.leao.nap.worker.RealmCleanupWorker;
import io.realm.H_2;
import io.realm.O_2;
import io.realm.P_2;
import io.realm.s0;

/**
 * Variant 0 deletes item lists recursively. Any other value updates the deletion state of snooze
 * states. At most 100 objects are taken per call from the shared iterator.
 */
public final class ProcessingTransaction implements O_2 {
    public final int variant;
    public final l_2 counter;
    public final H_2 objects;
    public final RealmCleanupWorker worker;

    public ProcessingTransaction(H_2 objects, l_2 counter, RealmCleanupWorker realmCleanupWorker, int variant) {
        this.variant = variant;
        this.objects = objects;
        this.counter = counter;
        this.worker = realmCleanupWorker;
    }

    @Override
    public final void execute(P_2 realm) {
        switch (this.variant) {
            case 0: {
                int i = 0;
                while (this.objects.hasNext() && i < 100) {
                    // Counted before the check, so the counter records objects consumed, not
                    // objects changed.
                    i++;
                    s0 item = (s0) this.objects.next();
                    item.getClass();
                    if (s0.y(item)) {
                        ItemList itemList = (ItemList) item;
                        RealmCleanupWorker realmCleanupWorker = this.worker;
                        realmCleanupWorker.getClass();
                        AppUtils.deleteFolderRecursively(realmCleanupWorker, itemList);
                    }
                }
                this.counter.d += i;
                break;
            }
            default: {
                int i = 0;
                while (this.objects.hasNext() && i < 100) {
                    i++;
                    s0 item = (s0) this.objects.next();
                    item.getClass();
                    if (s0.y(item)) {
                        SnoozeState snoozeState = (SnoozeState) item;
                        RealmCleanupWorker realmCleanupWorker = this.worker;
                        realmCleanupWorker.getClass();
                        // Passes false, where CleanupTransaction passes true to the same call.
                        AppUtils.updateItemDeletionState(realmCleanupWorker, snoozeState, false);
                    }
                }
                this.counter.d += i;
                break;
            }
        }
    }
}
