package app.notify.util;

import app.episodes.ItemHolder;
import app.episodes.ItemList;

import io.realm.H_2;
import io.realm.J_2;
import io.realm.s0;

import java.util.Iterator;

// Mode 0 yields the valid items of a Realm collection; mode 1 yields the mapped items of a sequence.
public final class NotificationRealmIterator implements Iterator {
    public final int mode;
    public final Iterator iterator;
    public Object notification;

    /**
     * Prefetches the first valid item so hasNext only has to check it for null.
     */
    public NotificationRealmIterator(J_2 realmModelCollection) {
        this.mode = 0;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realmModelCollection, "source");
        this.iterator = new H_2(realmModelCollection);
        Iterator<?> iterator = this.iterator;
        ItemList nearestEventTyped = null;
        while (true) {
            if (iterator.hasNext()) {
                ItemList realmModel = ((ItemHolder) iterator.next()).getItemList();
                if (realmModel != null && s0.y(realmModel)) {
                    nearestEventTyped = realmModel;
                    break;
                }
            } else {
                break;
            }
        }
        this.notification = (ItemList) nearestEventTyped;
    }

    public NotificationRealmIterator(n6.g_2 sequence) {
        this.mode = 1;
        this.notification = sequence;
        o6.c_2 source = sequence.a;
        this.iterator = new o6.b(source);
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
        // list or failing s0.y are skipped.
        switch (this.mode) {
            case 0: {
                ItemList current = (ItemList) this.notification;
                Iterator<?> iterator = this.iterator;
                ItemList nearestEventTyped = null;
                while (true) {
                    if (iterator.hasNext()) {
                        ItemList realmModel = ((ItemHolder) iterator.next()).getItemList();
                        if (realmModel != null && s0.y(realmModel)) {
                            nearestEventTyped = realmModel;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                this.notification = (ItemList) nearestEventTyped;
                kotlin.jvm.internal.Intrinsics.checkNotNull(current);
                return (ItemList) current;
            }
            default:
                // Mode 1 maps each source element through the sequence's b.m.
                return ((n6.g_2) this.notification).b.m(this.iterator.next());
        }
    }

    @Override
    public void remove() {
        // Read-only: removing through this iterator always throws.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
