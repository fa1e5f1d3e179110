/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm;

/** A value of any stored type, as used by query conditions. */
public class RealmAny {
    public final Object value;

    private RealmAny(Object value) {
        this.value = value;
    }

    /** valueOf(String). */
    public static RealmAny d(String value) {
        return new RealmAny(value);
    }

    /** valueOf(Integer). */
    public static RealmAny b(Integer value) {
        return new RealmAny(value);
    }

    public static RealmAny valueOf(Object value) {
        return new RealmAny(value);
    }

    public boolean isNull() {
        return value == null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RealmAny && java.util.Objects.equals(((RealmAny) o).value, value);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(value);
    }
}
