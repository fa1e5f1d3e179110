/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm;

import io.realm.internal.Table;

/** One class of a Realm, as a migration sees it. */
public class RealmObjectSchema {
    private final BaseRealm realm;
    private final String className;
    /** The table of the class. */
    public final Table b;

    RealmObjectSchema(BaseRealm realm, String className) {
        this.realm = realm;
        this.className = className;
        Class<?> clazz = realm.store.classNamed(className);
        this.b = new Table(className, clazz != null ? realm.store.table(clazz) : realm.store.dynamicTable(className));
    }

    /** Runs function on every object of this class; only a DynamicRealm in a migration can. */
    public RealmObjectSchema transform(Function function) {
        if (!(realm instanceof DynamicRealm)) {
            throw new UnsupportedOperationException("This 'RealmObjectSchema' is immutable. Please use 'DynamicRealm.getSchema() to get a mutable instance.");
        }
        for (DynamicRealmObject object : ((DynamicRealm) realm).m(className).select()) {
            function.c(object);
        }
        return this;
    }

    /** The work that transform does on each object. */
    public interface Function {
        void c(DynamicRealmObject obj);
    }
}
