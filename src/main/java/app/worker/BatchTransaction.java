/*
 * Runs Realm write batches over a shared iterator: each execute pulls at most 100 objects, acts on
 * every one that passes RealmObject.y according to variant, and adds the number pulled to a shared
 * counter. Because the iterator and IntRef are fields, repeated executions continue from where the
 * last one stopped and build up one total.
 */
package app.worker;

import app.episodes.Episode;
import app.episodes.ReminderRule;

import kotlin.jvm.internal.Ref.IntRef;

import java.util.Iterator;
import io.realm.Realm;
import io.realm.Realm;
import io.realm.RealmObject;

public final class BatchTransaction implements Realm.Transaction {
    public final int variant;
    public final IntRef counter;
    public final Iterator objects;

    public BatchTransaction(Iterator objects, IntRef counter, int variant) {
        this.variant = variant;
        this.objects = objects;
        this.counter = counter;
    }

    // Handles at most 100 objects per transaction and adds the handled amount to the counter.
    @Override
    public final void execute(Realm realm) {
        // Variant 0 clears the starred flag on Episode objects, 1 deletes Episode objects, and any
        // other value deletes ReminderRule objects.
        switch (this.variant) {
            case 0: {
                int i = 0;
                while (this.objects.hasNext() && i < 100) {
                    i++;
                    RealmObject item = (RealmObject) this.objects.next();
                    // getClass throws NullPointerException if the iterator yields a null element.
                    item.getClass();
                    if (RealmObject.y(item)) {
                        ((Episode) item).updateStarred(false);
                    }
                }
                // i counts every object pulled, including ones that fail RealmObject.y, so with
                // 250 objects three executions add 100, 100 and 50.
                this.counter.element += i;
                break;
            }
            case 1: {
                int i = 0;
                while (this.objects.hasNext() && i < 100) {
                    i++;
                    RealmObject item = (RealmObject) this.objects.next();
                    item.getClass();
                    if (RealmObject.y(item)) {
                        ((Episode) item).deleteFromRealm();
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
                    if (RealmObject.y(item)) {
                        ((ReminderRule) item).deleteFromRealm();
                    }
                }
                this.counter.element += i;
                break;
            }
        }
    }
}
