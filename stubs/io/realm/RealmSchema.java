/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Table;
import io.realm.internal.Util;
import io.realm.internal.objectstore.OsKeyPathMapping;

/** The classes of a Realm, by name. */
public class RealmSchema {
    /** The key path mapping that query conditions use. */
    public final OsKeyPathMapping e = new OsKeyPathMapping();
    private final BaseRealm realm;

    RealmSchema(BaseRealm realm) {
        this.realm = realm;
    }

    RealmObjectSchema get(String className) {
        return new RealmObjectSchema(realm, className);
    }

    /** The schema of a model class. */
    public RealmObjectSchema d(Class clazz) {
        return get(Util.c(clazz).getSimpleName());
    }

    /** The schema of a class by name. */
    public RealmObjectSchema e(String className) {
        return get(className);
    }

    /** The table of a model class. */
    public Table f(Class clazz) {
        return d(clazz).b;
    }

    /** The column info of a model class. */
    public ColumnInfo c(Class clazz) {
        return new ColumnInfo();
    }
}
