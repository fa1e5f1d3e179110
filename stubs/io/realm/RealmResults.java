/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm;

import io.realm.internal.OsCollectionChangeSet;
import io.realm.internal.OsResults;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

/** The live result of a query: it reads the store again whenever the data has changed. */
public class RealmResults<E> extends OrderedRealmCollectionImpl<E> {
    /** The native results: here the object that listeners are removed through. */
    public final OsResults g;
    private final RealmQuery query;
    private List<E> rows;
    private long rowsVersion = -1;
    private List<Object> delivered;
    final List<Object> listeners = new ArrayList<>();

    RealmResults(BaseRealm realm, RealmQuery query) {
        super(realm);
        this.query = query;
        this.g = new OsResults(this);
    }

    /** The rows now; read again after each commit, and on every call inside a transaction. */
    @Override
    List<E> rows() {
        realm.b();
        long version = realm.store.version;
        if (rows == null || version != rowsVersion || realm.store.writer != null) {
            rows = query.select();
            rowsVersion = version;
        }
        return rows;
    }

    /**
     * Inside a write transaction an iterator runs over a snapshot, as Realm Java's results iterators do, so that
     * objects the loop changes or deletes don't shift it.
     */
    @Override
    public java.util.Iterator<E> iterator() {
        return realm.j() ? g().iterator() : super.iterator();
    }

    /** isLoaded: the stand-in loads at once. */
    public boolean b() {
        return true;
    }

    /** addChangeListener. */
    public void k(RealmChangeListener listener) {
        addListener(listener);
    }

    /** removeChangeListener. */
    public void n(RealmChangeListener listener) {
        removeListener(listener);
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener listener) {
        addListener(listener);
    }

    /** Checks a listener before it is added or removed. */
    public void l(Object listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        realm.b();
    }

    private void addListener(Object listener) {
        l(listener);
        realm.checkListenable();
        if (listeners.isEmpty()) {
            delivered = new ArrayList<>(rows());
            realm.store.observe(this, true);
        }
        listeners.add(listener);
    }

    public void removeListener(Object listener) {
        l(listener);
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            realm.store.observe(this, false);
        }
    }

    /** After a commit: queues a call to each listener when rows came, went or changed. */
    void collectCalls(IdentityHashMap<Object, Boolean> changed, List<Runnable> calls) {
        if (!a()) {
            return;
        }
        List<Object> before = delivered;
        List<Object> after = new ArrayList<>(rows());
        IdentityHashMap<Object, Integer> oldIndex = new IdentityHashMap<>();
        for (int i = 0; i < before.size(); i++) {
            oldIndex.put(before.get(i), i);
        }
        IdentityHashMap<Object, Integer> newIndex = new IdentityHashMap<>();
        for (int i = 0; i < after.size(); i++) {
            newIndex.put(after.get(i), i);
        }
        List<Integer> deletions = new ArrayList<>();
        for (int i = 0; i < before.size(); i++) {
            if (!newIndex.containsKey(before.get(i))) {
                deletions.add(i);
            }
        }
        List<Integer> insertions = new ArrayList<>();
        List<Integer> changes = new ArrayList<>();
        for (int i = 0; i < after.size(); i++) {
            Object row = after.get(i);
            if (!oldIndex.containsKey(row)) {
                insertions.add(i);
            } else if (changed.containsKey(row) || linksChanged(unwrap(row), changed, 0)) {
                changes.add(i);
            }
        }
        boolean moved = deletions.isEmpty() && insertions.isEmpty() && !before.equals(after);
        if (deletions.isEmpty() && insertions.isEmpty() && changes.isEmpty() && !moved) {
            return;
        }
        delivered = after;
        OsCollectionChangeSet changeSet = new OsCollectionChangeSet(deletions, insertions, false);
        for (Object listener : new ArrayList<>(listeners)) {
            calls.add(() -> {
                if (!a() || !listeners.contains(listener)) {
                    return;
                }
                if (listener instanceof RealmChangeListener) {
                    ((RealmChangeListener) listener).onChange(this);
                } else {
                    ((OrderedRealmCollectionChangeListener) listener).onChange(this, changeSet);
                }
            });
        }
    }

    /**
     * Whether the row or an object it links to, through its object and list fields, changed: as Realm reports a
     * linked object's change as a change of the rows that link to it, up to a link depth of 4.
     */
    private static boolean linksChanged(Object row, IdentityHashMap<Object, Boolean> changed, int depth) {
        if (changed.containsKey(row)) {
            return true;
        }
        if (depth == 4) {
            return false;
        }
        for (java.lang.reflect.Field field : Fields.all(row.getClass())) {
            Object value = Fields.read(field, row);
            if (value instanceof RealmModel && linksChanged(value, changed, depth + 1)) {
                return true;
            }
            if (value instanceof RealmList) {
                for (Object item : ((RealmList<?>) value).items) {
                    if (item instanceof RealmModel && linksChanged(item, changed, depth + 1)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static Object unwrap(Object row) {
        return row instanceof DynamicRealmObject ? ((DynamicRealmObject) row).typed : row;
    }
}
