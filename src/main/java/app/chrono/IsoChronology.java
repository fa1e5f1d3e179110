/*
 * Singleton ISO chronology; deserialization resolves back to INSTANCE.
 */
package app.chrono;

import java.io.Serializable;

public final class IsoChronology extends Chronology implements Serializable {
    public static final IsoChronology INSTANCE = new IsoChronology();

    public static boolean isLeapYear(long prolepticYear) {
        // 3 & year tests divisibility by 4. 1900 passes it but fails the century rule; 2000 passes
        // both.
        return (3 & prolepticYear) == 0 &&
            (prolepticYear % 100 != 0 || prolepticYear % 400 == 0);
    }

    private Object readResolve() {
        return INSTANCE;
    }
}
