/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm;

/** The value of a RealmAny and its type. */
public class RealmAnyOperator {
    /** The type. */
    public final RealmAny.Type b;
    final Object value;

    RealmAnyOperator(RealmAny.Type type, Object value) {
        this.b = type;
        this.value = value;
    }

    /** The class of the value, or null. */
    public Class d() {
        return value == null ? null : value.getClass();
    }

    /** The value as the given class. */
    public <T> T e(Class<T> clazz) {
        return clazz.cast(value);
    }
}
