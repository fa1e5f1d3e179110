/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm;

import io.realm.internal.OsList;
import io.realm.internal.TableQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Supplier;

/**
 * Selects objects of one class (or of one list) by conditions, sorts them and returns live results.
 * Sort orders are numbers: 1 ascending, 2 descending.
 */
public class RealmQuery<E extends RealmModel> {
    /** The Realm queried. */
    public final BaseRealm b;
    /** The conditions. */
    public final TableQuery c;
    private final Supplier<List<Object>> source;
    private final List<String> sortFields = new ArrayList<>();
    private final List<Boolean> sortAscending = new ArrayList<>();

    RealmQuery(BaseRealm realm, Class<E> clazz) {
        this(realm, () -> realm.store.copy(realm.store.table(clazz)));
    }

    public RealmQuery(BaseRealm realm, OsList list, Class<E> clazz) {
        this(realm, () -> realm.store.copy(list.list));
    }

    public RealmQuery(BaseRealm realm, OsList list, String className) {
        this(realm, () -> realm.store.copy(list.list));
    }

    RealmQuery(DynamicRealm realm, String className) {
        this(realm, () -> rowsOf(realm, className));
    }

    private RealmQuery(BaseRealm realm, Supplier<List<Object>> source) {
        this.b = realm;
        this.source = source;
        this.c = new TableQuery(Fields::values);
    }

    private static List<Object> rowsOf(DynamicRealm realm, String className) {
        synchronized (realm.store) {
            return rowsOfLocked(realm, className);
        }
    }

    private static List<Object> rowsOfLocked(DynamicRealm realm, String className) {
        List<Object> rows = new ArrayList<>();
        Class<?> clazz = realm.store.classNamed(className);
        if (clazz != null) {
            for (Object row : realm.store.table(clazz)) {
                rows.add(new DynamicRealmObject(realm, row));
            }
        }
        rows.addAll(realm.store.dynamicTable(className));
        return rows;
    }

    /** alwaysFalse. */
    public RealmQuery<E> a() {
        b.b();
        c.add(row -> false);
        return this;
    }

    /** beginGroup. */
    public RealmQuery<E> b() {
        b.b();
        c.beginGroup();
        return this;
    }

    /** beginsWith. */
    public RealmQuery<E> c(String field, String prefix) {
        b.b();
        c.add(field, value -> value instanceof String && ((String) value).startsWith(prefix));
        return this;
    }

    /** contains. */
    public RealmQuery<E> d(String field, String part) {
        b.b();
        c.add(field, value -> value instanceof String && ((String) value).contains(part));
        return this;
    }

    /** endGroup. */
    public RealmQuery<E> f() {
        b.b();
        c.endGroup();
        return this;
    }

    /** equalTo with an Integer; the value comes first. */
    public RealmQuery<E> g(Integer value, String field) {
        return equalTo(field, value);
    }

    /** equalTo with a Boolean. */
    public RealmQuery<E> h(String field, Boolean value) {
        return equalTo(field, value);
    }

    /** equalTo with a Long. */
    public RealmQuery<E> i(String field, Long value) {
        return equalTo(field, value);
    }

    public RealmQuery<E> equalTo(String field, Object value) {
        b.b();
        Object expected = value instanceof RealmAny ? ((RealmAny) value).value : value;
        c.add(field, actual -> TableQuery.same(actual, expected));
        return this;
    }

    /** in: the value at field is one of values. */
    public RealmQuery<E> n(String field, Long[] values) {
        b.b();
        if (values == null || values.length == 0) {
            return a();
        }
        List<Long> wanted = Arrays.asList(values);
        c.add(field, actual -> {
            for (Long value : wanted) {
                if (TableQuery.same(actual, value)) {
                    return true;
                }
            }
            return false;
        });
        return this;
    }

    /** isEmpty: a null or empty string, list or link. */
    public RealmQuery<E> o(String field) {
        b.b();
        c.add(row -> {
            for (Object value : Fields.values(row, field)) {
                if (value != null && !(value instanceof String && ((String) value).isEmpty())) {
                    return false;
                }
            }
            return true;
        });
        return this;
    }

    /** lessThan; the value comes first. */
    public RealmQuery<E> p(long value, String field) {
        b.b();
        c.add(field, actual -> actual instanceof Number && ((Number) actual).longValue() < value);
        return this;
    }

    /** or. */
    public RealmQuery<E> r() {
        b.b();
        c.or();
        return this;
    }

    /** sort by one field; order 1 ascending, 2 descending. */
    public RealmQuery<E> s(int order, String field) {
        b.b();
        sortFields.add(field);
        sortAscending.add(order != 2);
        return this;
    }

    /** sort ascending. */
    public RealmQuery<E> t(String field) {
        return s(1, field);
    }

    /** sort by several fields. */
    public RealmQuery<E> u(String[] fields, int[] orders) {
        if (fields.length != orders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        for (int i = 0; i < fields.length; i++) {
            s(orders[i], fields[i]);
        }
        return this;
    }

    /** The objects that match now, sorted. */
    List<E> select() {
        b.b();
        List<Object> rows = new ArrayList<>();
        for (Object row : source.get()) {
            if (c.test(row)) {
                // As in Realm, an object read through a query belongs to the Realm it was read from.
                if (row instanceof RealmObject && ((RealmObject) row).realm$ != null && ((RealmObject) row).realm$.store == b.store) {
                    ((RealmObject) row).realm$ = b;
                }
                rows.add(row);
            }
        }
        if (!sortFields.isEmpty()) {
            Comparator<Object> order = null;
            for (int i = 0; i < sortFields.size(); i++) {
                String field = sortFields.get(i);
                Comparator<Object> next = Comparator.comparing(row -> (Comparable) first(row, field),
                        Comparator.nullsFirst(Comparator.naturalOrder()));
                if (!sortAscending.get(i)) {
                    next = next.reversed();
                }
                order = order == null ? next : order.thenComparing(next);
            }
            rows.sort(order);
        }
        return (List<E>) (List) rows;
    }

    private static Object first(Object row, String field) {
        List<Object> values = Fields.values(row, field);
        Object value = values.isEmpty() ? null : values.get(0);
        return value instanceof Boolean || value instanceof Number || value instanceof String ? value
                : value == null ? null : String.valueOf(value);
    }

    /** findAll. */
    public RealmResults<E> j() {
        return new RealmResults<>(b, this);
    }

    /** findAllAsync: the stand-in loads at once. */
    public RealmResults<E> k() {
        return j();
    }

    /** findFirst. */
    public E l() {
        return findFirst();
    }

    public E findFirst() {
        List<E> rows = select();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** findFirstAsync: the stand-in loads at once. */
    public E m() {
        return findFirst();
    }

    public E findFirstAsync() {
        return findFirst();
    }

    /** max. */
    public Number q(String field) {
        return max(field);
    }

    public Number max(String field) {
        Number max = null;
        for (Object row : select()) {
            for (Object value : Fields.values(row, field)) {
                if (value instanceof Number && (max == null || ((Number) value).doubleValue() > max.doubleValue())) {
                    max = (Number) value;
                }
            }
        }
        return max;
    }

}
