/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm;

/** A Realm read and written by class and field names, as migrations do. */
public class DynamicRealm extends BaseRealm {

    DynamicRealm(RealmConfiguration configuration) {
        super(configuration);
    }

    /** createObject with a primary key. */
    public DynamicRealmObject l(String className, Object primaryKey) {
        checkInTransaction();
        for (DynamicRealmObject row : m(className).select()) {
            if (primaryKey != null && io.realm.internal.TableQuery.same(row.C("id"), primaryKey)) {
                throw new io.realm.exceptions.RealmPrimaryKeyConstraintException(
                        "Primary key value already exists: " + primaryKey + " .");
            }
        }
        Class<?> clazz = store.classNamed(className);
        DynamicRealmObject object;
        if (clazz != null) {
            try {
                object = new DynamicRealmObject(this, store.manage(this, clazz.getDeclaredConstructor().newInstance(), false));
            } catch (ReflectiveOperationException e) {
                throw new io.realm.exceptions.RealmException("Could not create an object of " + className, e);
            }
        } else {
            object = new DynamicRealmObject(this, className);
            store.dynamicTable(className).add(object);
        }
        if (primaryKey != null) {
            object.M(primaryKey, "id");
        }
        return object;
    }

    /** where by class name. */
    public RealmQuery<DynamicRealmObject> m(String className) {
        b();
        return new RealmQuery<>(this, className);
    }
}
