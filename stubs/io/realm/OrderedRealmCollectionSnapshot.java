/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm;

import java.util.List;

/** A fixed list of the objects a collection held when it was taken; deleted objects stay in it. */
public class OrderedRealmCollectionSnapshot<E> extends OrderedRealmCollectionImpl<E> {
    private final List<E> rows;

    OrderedRealmCollectionSnapshot(BaseRealm realm, List<E> rows) {
        super(realm);
        this.rows = rows;
    }

    @Override
    List<E> rows() {
        realm.b();
        return rows;
    }

    @Override
    public int size() {
        return rows.size();
    }
}
