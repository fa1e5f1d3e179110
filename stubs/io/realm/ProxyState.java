/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm;

import io.realm.internal.Row;

/** Which Realm and row a managed object stands for. */
public class ProxyState {
    /** The row. */
    public final Row c;
    /** The Realm. */
    public final BaseRealm e;

    ProxyState(BaseRealm realm, Row row) {
        this.e = realm;
        this.c = row;
    }
}
