/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm;

/** The operator of a RealmAny that holds null. */
public class NullRealmAnyOperator extends RealmAnyOperator {
    public NullRealmAnyOperator() {
        super(RealmAny.Type.NULL, null);
    }
}
