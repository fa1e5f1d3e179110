/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm;

import io.realm.internal.OsList;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * A list field of a model. Unmanaged until its owner is copied into a Realm; then objects added to
 * it are stored too, and changes need a transaction.
 */
public class RealmList<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    final List<E> items = new ArrayList<>();
    /** The element class, when the first element is known. */
    public Class<E> d;
    /** The element class name. */
    public String e;
    /** The list operator of a managed list. */
    public final ManagedListOperator f = new ManagedListOperator(new OsList(items));
    /** The Realm that manages this list, or null. */
    public BaseRealm g;

    public RealmList() {
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    /** The managing instance; as with RealmObject.live, an instance open on the calling thread takes a list over. */
    private BaseRealm live() {
        if (g.isClosed() || g.e_2 != Thread.currentThread().getId()) {
            BaseRealm open = g.store.openInstance(g.getClass());
            if (open != null) {
                g = open;
            }
        }
        return g;
    }

    private E managed(E object) {
        if (g == null) {
            return object;
        }
        live().checkInTransaction();
        if (object instanceof RealmModel) {
            if (d == null) {
                d = (Class<E>) object.getClass();
                e = d.getSimpleName();
            }
            return (E) live().store.manage(g, object, false);
        }
        return object;
    }

    @Override
    public void add(int location, E object) {
        items.add(location, managed(object));
        modCount++;
    }

    @Override
    public E set(int location, E object) {
        return items.set(location, managed(object));
    }

    @Override
    public E remove(int location) {
        if (g != null) {
            live().checkInTransaction();
        }
        modCount++;
        return items.remove(location);
    }

    /** isManaged. */
    public boolean q() {
        return g != null;
    }

    /** isValid. */
    public boolean a() {
        return g == null || !live().isClosed();
    }

    /** Checks that the managing Realm is open. */
    public void l() {
        if (g != null) {
            live().b();
        }
    }

    /** createSnapshot. */
    public OrderedRealmCollectionSnapshot<E> m() {
        if (g == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
        return new OrderedRealmCollectionSnapshot<>(live(), new ArrayList<>(items));
    }

    /** deleteAllFromRealm. */
    public boolean n() {
        if (g == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
        live().checkInTransaction();
        List<E> current = new ArrayList<>(items);
        for (E object : current) {
            g.store.remove(object);
        }
        items.clear();
        return !current.isEmpty();
    }

    /** first: throws on an empty list when shouldThrow, else gives null. */
    public E o(boolean shouldThrow) {
        if (items.isEmpty()) {
            if (shouldThrow) {
                throw new IndexOutOfBoundsException("The list is empty.");
            }
            return null;
        }
        return items.get(0);
    }

    /** The first object, or null. */
    public E r() {
        return o(false);
    }

    /** last: throws on an empty list when shouldThrow, else gives null. */
    public E s(boolean shouldThrow) {
        if (items.isEmpty()) {
            if (shouldThrow) {
                throw new IndexOutOfBoundsException("The list is empty.");
            }
            return null;
        }
        return items.get(items.size() - 1);
    }

}
