/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm;

/** The operator of a RealmAny that holds an object. */
public class RealmModelOperator extends RealmAnyOperator {
    public RealmModelOperator(RealmModel value) {
        super(RealmAny.Type.OBJECT, value);
    }
}
