// Stand-in for the class that the shrunk build merged the backport of Integer.hashCode(int) into;
// app.keys.StringIntKey hashes its index through it. Only that member is called.
package app.solver;

public final class DateTimePrinter {
    private DateTimePrinter() {
    }

    public static int hashCodeOf(int value) {
        return Integer.hashCode(value);
    }
}
