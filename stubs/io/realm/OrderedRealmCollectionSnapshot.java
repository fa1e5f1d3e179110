/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm;

import java.util.AbstractList;
import java.util.List;

/** A fixed list of the objects a collection held when it was taken; deleted objects stay in it. */
public class OrderedRealmCollectionSnapshot<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    private final BaseRealm realm;
    private final List<E> rows;

    OrderedRealmCollectionSnapshot(BaseRealm realm, List<E> rows) {
        this.realm = realm;
        this.rows = rows;
    }

    @Override
    public E get(int location) {
        realm.b();
        return rows.get(location);
    }

    @Override
    public int size() {
        return rows.size();
    }

    @Override
    public boolean isValid() {
        return !realm.isClosed();
    }

    @Override
    public boolean isManaged() {
        return true;
    }

    @Override
    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        boolean any = false;
        for (E row : rows) {
            if (RealmObject.isValid((RealmModel) row) && RealmObject.isManaged((RealmModel) row)) {
                realm.store.remove(row);
                any = true;
            }
        }
        return any;
    }
}
