/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm.internal;

import java.util.List;
import java.util.Map;
import java.util.Set;

/** Creates and fills model objects for a Realm; the stand-in stores model objects as they are. */
public abstract class RealmProxyMediator {
    /** getSimpleClassName: the name the class is stored under. */
    public String h(Class clazz) {
        return Util.c(clazz).getSimpleName();
    }

    /** newInstance: a new object of the class for the row, managed by the Realm. */
    public abstract Object k(Class clazz, Object realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List excludeFields);

    /** updateEmbeddedObject: copies the values of the unmanaged object into the managed one. */
    public abstract void m(Object realm, Object unmanagedObject, Object managedObject, Map cache, Set flags);
}
