/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm;

import io.realm.internal.objectstore.OsKeyPathMapping;

/** The classes of a Realm, by name. */
public class RealmSchema {
    /** The key path mapping that query conditions use. */
    public final OsKeyPathMapping e = new OsKeyPathMapping();
    private final BaseRealm realm;

    RealmSchema(BaseRealm realm) {
        this.realm = realm;
    }

    public RealmObjectSchema get(String className) {
        return new RealmObjectSchema(realm, className);
    }
}
