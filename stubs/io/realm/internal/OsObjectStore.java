/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm.internal;

/** Schema facts kept with the data. */
public class OsObjectStore {
    /** getPrimaryKeyForObject: the primary key field of the class, or null. */
    public static String b(OsSharedRealm sharedRealm, String className) {
        return sharedRealm.primaryKeys.apply(className);
    }
}
