/*
 * Processes Realm objects in write batches of at most 100 pulled from a shared iterator. Each
 * object that passes RealmObject.y goes to an AppUtils helper along with the worker, and the
 * number pulled is added to a shared counter. Variant 0 expects ItemList objects and deletes them
 * with deleteFolderRecursively; any other variant expects SnoozeState objects and calls
 * updateItemDeletionState with false.
 */
package app.worker;

import app.episodes.ItemList;
import app.episodes.SnoozeState;

import app.helpers2.AppUtils;

import kotlin.jvm.internal.Ref.IntRef;

import io.leao.nap.worker.RealmCleanupWorker;
import java.util.Iterator;
import io.realm.Realm;
import io.realm.Realm;
import io.realm.RealmObject;

public final class ProcessingTransaction implements Realm.Transaction {
    public final int variant;
    public final IntRef counter;
    public final Iterator objects;
    public final RealmCleanupWorker worker;

    public ProcessingTransaction(Iterator objects, IntRef counter, RealmCleanupWorker realmCleanupWorker, int variant) {
        this.variant = variant;
        this.objects = objects;
        this.counter = counter;
        this.worker = realmCleanupWorker;
    }

    @Override
    public final void execute(Realm realm) {
        switch (this.variant) {
            case 0: {
                int i = 0;
                // The count includes objects that fail RealmObject.y, so progress tracks the
                // iterator even when nothing is deleted.
                while (this.objects.hasNext() && i < 100) {
                    i++;
                    RealmObject item = (RealmObject) this.objects.next();
                    item.getClass();
                    if (RealmObject.y(item)) {
                        ItemList itemList = (ItemList) item;
                        RealmCleanupWorker realmCleanupWorker = this.worker;
                        // getClass throws NullPointerException if no worker was supplied, before
                        // the helper runs.
                        realmCleanupWorker.getClass();
                        AppUtils.deleteFolderRecursively(realmCleanupWorker, itemList);
                    }
                }
                this.counter.element += i;
                break;
            }
            default: {
                int i = 0;
                while (this.objects.hasNext() && i < 100) {
                    i++;
                    RealmObject item = (RealmObject) this.objects.next();
                    item.getClass();
                    // A ClassCastException follows if this variant receives anything but
                    // SnoozeState objects.
                    if (RealmObject.y(item)) {
                        SnoozeState snoozeState = (SnoozeState) item;
                        RealmCleanupWorker realmCleanupWorker = this.worker;
                        realmCleanupWorker.getClass();
                        AppUtils.updateItemDeletionState(realmCleanupWorker, snoozeState, false);
                    }
                }
                this.counter.element += i;
                break;
            }
        }
    }
}
