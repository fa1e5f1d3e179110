/*
 * Adapts either a Realm collection of ItemHolder entries or a Kotlin transforming sequence to a
 * read-only Iterator. For a Realm collection it looks one step ahead. The constructor and each
 * next call scan forward to the next holder whose item is non-null and passes RealmObject.y, and
 * keep that item in notification, so hasNext only has to test the field. For a sequence, the field
 * holds the sequence itself and both calls go straight to its iterator. remove always throws.
 */
package app.notify.util;

import app.episodes.ItemHolder;
import app.episodes.ItemList;

import java.util.Iterator;
import io.realm.RealmResults;
import io.realm.OrderedRealmCollectionImpl;
import io.realm.RealmObject;

import java.util.Iterator;

// Mode 0 yields the valid items of a Realm collection; mode 1 yields the mapped items of a sequence.
public final class NotificationRealmIterator implements Iterator {
    /**
     * 0 when built from a Realm collection, 1 when built from a sequence; hasNext and next switch
     * on it.
     */
    public final int mode;
    public final Iterator iterator;
    /**
     * In mode 0, the prefetched next item, which becomes null once the source is exhausted; in
     * mode 1, the sequence.
     */
    public Object notification;

    public NotificationRealmIterator(OrderedRealmCollectionImpl realmModelCollection) {
        this.mode = 0;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realmModelCollection, "source");
        this.iterator = realmModelCollection.iterator();
        Iterator<?> iterator = this.iterator;
        ItemList nearestEventTyped = null;
        // Prefetches the first valid item, so that hasNext answers correctly before next has ever
        // been called.
        while (true) {
            if (iterator.hasNext()) {
                ItemList realmModel = ((ItemHolder) iterator.next()).getItem();
                if (realmModel != null && RealmObject.y(realmModel)) {
                    nearestEventTyped = realmModel;
                    break;
                }
            } else {
                break;
            }
        }
        this.notification = (ItemList) nearestEventTyped;
    }

    public NotificationRealmIterator(kotlin.sequences.TransformingSequence sequence) {
        this.mode = 1;
        this.notification = sequence;
        // The sequence's own iterator already maps each element.
        this.iterator = sequence.iterator();
    }

    @Override
    public boolean hasNext() {
        switch (this.mode) {
            case 0:
                return this.notification != null;
            default:
                return this.iterator.hasNext();
        }
    }

    @Override
    public Object next() {
        // Mode 0 returns the prefetched item and advances to the next valid one. Items with a null
        // list or failing RealmObject.y are skipped.
        switch (this.mode) {
            case 0: {
                ItemList current = (ItemList) this.notification;
                Iterator<?> iterator = this.iterator;
                ItemList nearestEventTyped = null;
                while (true) {
                    if (iterator.hasNext()) {
                        ItemList realmModel = ((ItemHolder) iterator.next()).getItem();
                        if (realmModel != null && RealmObject.y(realmModel)) {
                            nearestEventTyped = realmModel;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                this.notification = (ItemList) nearestEventTyped;
                // Calling next after hasNext has returned false leaves current null, and this
                // check then throws.
                kotlin.jvm.internal.Intrinsics.checkNotNull(current);
                return (ItemList) current;
            }
            default:
                // Mode 1 returns the next mapped item of the sequence.
                return this.iterator.next();
        }
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
