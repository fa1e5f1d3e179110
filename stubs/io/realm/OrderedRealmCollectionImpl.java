/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** What results and snapshots share: a list of stored objects read through rows(). */
public abstract class OrderedRealmCollectionImpl<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    final BaseRealm realm;

    OrderedRealmCollectionImpl(BaseRealm realm) {
        this.realm = realm;
    }

    abstract List<E> rows();

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return a() ? rows().size() : 0;
    }

    /** isValid: until the Realm is closed. */
    public boolean a() {
        return !realm.isClosed();
    }

    /** createSnapshot. */
    public OrderedRealmCollectionSnapshot<E> g() {
        return new OrderedRealmCollectionSnapshot<>(realm, new ArrayList<>(rows()));
    }

    /** deleteAllFromRealm. */
    public boolean h() {
        realm.checkInTransaction();
        boolean any = false;
        for (E row : new ArrayList<>(rows())) {
            if (RealmObject.isValid((RealmModel) row)) {
                realm.store.remove(row);
                any = true;
            }
        }
        return any;
    }

    /** The last object, or null when there is none. */
    public E j() {
        List<E> current = rows();
        return current.isEmpty() ? null : current.get(current.size() - 1);
    }
}
