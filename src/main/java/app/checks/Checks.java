package app.checks;

/**
 * Failures of checks that the copied library code makes.
 */
public final class Checks {

    /** The error for a value that is still held when it must be gone. */
    public static IllegalStateException failure(Object value) {
        return new IllegalStateException("Still held at cleanup: " + value);
    }
}
