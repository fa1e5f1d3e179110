/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An object read and written by field names: a stored model object, or the values of a class that
 * only the dynamic API names. Values come first in the setters that take (value, field).
 */
public class DynamicRealmObject implements RealmModel, io.realm.internal.RealmObjectProxy {
    final DynamicRealm realm;
    /** The model object this stands for, or null for a class only the dynamic API knows. */
    final Object typed;
    final String className;
    private final Map<String, Object> values = new LinkedHashMap<>();
    /** The Realm and row this object stands for. */
    public final ProxyState d;

    DynamicRealmObject(DynamicRealm realm, Object typed) {
        this.realm = realm;
        this.typed = typed;
        this.className = typed.getClass().getSimpleName();
        this.d = new ProxyState(realm, this::table);
    }

    DynamicRealmObject(DynamicRealm realm, String className) {
        this.realm = realm;
        this.typed = null;
        this.className = className;
        this.d = new ProxyState(realm, this::table);
    }

    private io.realm.internal.Table table() {
        return realm.g().get(className).b;
    }

    @Override
    public void realm$injectObjectContext() {
    }

    @Override
    public ProxyState e() {
        return d;
    }

    /** get. */
    public Object C(String field) {
        // For a class only the dynamic API knows, any field name is accepted here, and a field
        // never set reads as null; Realm checks the name against the schema and throws
        // IllegalArgumentException when it is missing.
        Object value = typed != null ? Fields.get(typed, field) : values.get(field);
        if (value instanceof RealmModel && !(value instanceof DynamicRealmObject)) {
            return new DynamicRealmObject(realm, value);
        }
        if (value instanceof RealmList && typed != null) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) value) {
                list.items.add(element instanceof RealmModel ? new DynamicRealmObject(realm, element) : element);
            }
            return list;
        }
        return value;
    }

    /** getBoolean. */
    public boolean D(String field) {
        return (Boolean) C(field);
    }

    /** getList. */
    public RealmList<DynamicRealmObject> F(String field) {
        Object value = C(field);
        if (value == null && typed == null) {
            RealmList<DynamicRealmObject> list = new RealmList<>();
            values.put(field, list);
            return list;
        }
        return (RealmList<DynamicRealmObject>) value;
    }

    /** getLong. */
    public long G(String field) {
        return ((Number) C(field)).longValue();
    }

    /** getObject. */
    public DynamicRealmObject H(String field) {
        return (DynamicRealmObject) C(field);
    }

    /** getString. */
    public String J(String field) {
        return (String) C(field);
    }

    /** linkingObjects: the objects of srcClassName whose srcField links to this one. */
    public RealmResults<DynamicRealmObject> K(String srcClassName, String srcField) {
        RealmQuery<DynamicRealmObject> query = realm.m(srcClassName);
        query.c.add(row -> {
            Object value = ((DynamicRealmObject) row).C(srcField);
            if (value instanceof RealmList) {
                for (Object element : (RealmList<?>) value) {
                    if (equals(element)) {
                        return true;
                    }
                }
                return false;
            }
            return equals(value);
        });
        return query.j();
    }

    /** set. */
    public void M(Object value, String field) {
        realm.checkInTransaction();
        // For such a class the value is kept under whatever field name is given, with no schema or
        // type check, unlike Realm, which throws for a field the schema lacks.
        if (typed == null) {
            values.put(field, value);
            return;
        }
        Object stored = unwrap(value);
        if (stored instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object element : (RealmList<?>) stored) {
                list.items.add(unwrap(element));
            }
            stored = list;
        }
        java.lang.reflect.Field target = Fields.find(typed.getClass(), field);
        if (target == null) {
            throw new IllegalArgumentException("Illegal Argument: Field not found: " + field);
        }
        Fields.write(target, typed, stored);
        if (stored instanceof RealmModel || stored instanceof RealmList) {
            realm.store.manage(realm, typed, false);
        }
    }

    private static Object unwrap(Object value) {
        return value instanceof DynamicRealmObject && ((DynamicRealmObject) value).typed != null
                ? ((DynamicRealmObject) value).typed : value;
    }

    /** setBoolean. */
    public void N(String field, boolean value) {
        M(value, field);
    }

    /** setInt. */
    public void O(int value, String field) {
        M(value, field);
    }

    /** setLong. */
    public void Q(long value, String field) {
        M(value, field);
    }

    /** setNull. */
    public void R(String field) {
        M(null, field);
    }

    /** deleteFromRealm. */
    public void v() {
        realm.checkInTransaction();
        if (typed != null) {
            realm.store.remove(typed);
            return;
        }
        synchronized (realm.store) {
            realm.store.dynamicTable(className).removeIf(row -> row == this);
        }
    }

    /** setObject. */
    public void S(String field, DynamicRealmObject value) {
        M(value, field);
    }

    /** setList. */
    public void P(String field, RealmList<DynamicRealmObject> list) {
        M(list, field);
    }

    /** setString. */
    public void T(String field, String value) {
        M(value, field);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Realm compares the Realm, table and row, so two objects read for the same row are equal;
        // here an object of a dynamic-only class equals only itself.
        return o instanceof DynamicRealmObject && typed != null && ((DynamicRealmObject) o).typed == typed;
    }

    @Override
    public int hashCode() {
        return typed != null ? System.identityHashCode(typed) : System.identityHashCode(this);
    }
}
