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
        return isValid() ? rows().size() : 0;
    }

    /** isValid. */
    public boolean a() {
        return isValid();
    }

    @Override
    public boolean isValid() {
        return !realm.isClosed();
    }

    @Override
    public boolean isManaged() {
        return true;
    }

    /** createSnapshot. */
    public OrderedRealmCollectionSnapshot<E> g() {
        return createSnapshot();
    }

    public OrderedRealmCollectionSnapshot<E> createSnapshot() {
        return new OrderedRealmCollectionSnapshot<>(realm, new ArrayList<>(rows()));
    }

    /** deleteAllFromRealm. */
    public boolean h() {
        return deleteAllFromRealm();
    }

    @Override
    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        List<E> current = new ArrayList<>(rows());
        for (E row : current) {
            realm.store.remove(row);
        }
        return !current.isEmpty();
    }

    /** The last object, or null when there is none. */
    public E j() {
        List<E> current = rows();
        return current.isEmpty() ? null : current.get(current.size() - 1);
    }

    public E first(E defaultValue) {
        List<E> current = rows();
        return current.isEmpty() ? defaultValue : current.get(0);
    }

    public E last(E defaultValue) {
        List<E> current = rows();
        return current.isEmpty() ? defaultValue : current.get(current.size() - 1);
    }

    public Number max(String field) {
        return aggregate(rows(), field, 1);
    }

    public Number min(String field) {
        return aggregate(rows(), field, -1);
    }

    public Number sum(String field) {
        return aggregate(rows(), field, 0);
    }

    /** kind 1 is max, -1 min, 0 sum; max and min of no values are null. */
    static Number aggregate(List<?> rows, String field, int kind) {
        Number result = null;
        boolean decimal = false;
        double dsum = 0;
        long lsum = 0;
        for (Object row : rows) {
            for (Object value : Fields.values(row, field)) {
                if (!(value instanceof Number)) {
                    continue;
                }
                Number number = (Number) value;
                decimal |= number instanceof Double || number instanceof Float;
                dsum += number.doubleValue();
                lsum += number.longValue();
                if (kind != 0 && (result == null || Double.compare(number.doubleValue(), result.doubleValue()) == kind)) {
                    result = number;
                }
            }
        }
        if (kind == 0) {
            return decimal ? (Number) dsum : (Number) lsum;
        }
        return result;
    }

}
