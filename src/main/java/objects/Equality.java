package objects;

/** Null-safe equality of two values (DefaultConfig.equals compares its fields with it). */
public final class Equality {
    private Equality() {
    }

    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
