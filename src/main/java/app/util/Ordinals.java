package app.util;

/** Enum values stored as ordinal + 1 (0 stands for null), as the work-state codes are kept. */
public final class Ordinals {
    private Ordinals() {
    }

    public static int ordinalOf(int value) {
        return value - 1;
    }
}
