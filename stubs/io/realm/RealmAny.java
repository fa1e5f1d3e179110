/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm;

/** A value of any stored type, as used by query conditions. */
public class RealmAny {
    /** The operator that holds the value. */
    public final RealmAnyOperator a;
    public final Object value;

    public RealmAny(RealmAnyOperator operator) {
        this.a = operator;
        this.value = operator.value;
    }

    private RealmAny(Type type, Object value) {
        this(value == null ? new NullRealmAnyOperator() : new RealmAnyOperator(type, value));
    }

    /** valueOf(String). */
    public static RealmAny d(String value) {
        return new RealmAny(Type.STRING, value);
    }

    /** valueOf(Integer). */
    public static RealmAny b(Integer value) {
        return new RealmAny(Type.INTEGER, value);
    }

    /** The kinds of value. */
    public enum Type {
        INTEGER,
        STRING,
        OBJECT,
        NULL
    }
}
