/*
 * Base for chronologies that identifies itself as ISO in toString and hashCode. It resolves the
 * chronology of any temporal through its CHRONO query and treats all Chronology instances as equal
 * and equally ordered.
 */
package app.chrono;

import app.helpers.AppHelpers;

import org.threeten.bp.temporal.TemporalAccessor;
import org.threeten.bp.temporal.TemporalQueries;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public abstract class Chronology implements Comparable {
    static {
        new ConcurrentHashMap<>();
        new ConcurrentHashMap<>();
        try {
            Locale.class.getMethod("getUnicodeLocaleType", new Class[]{String.class});
        } catch (Throwable th) {
        }
    }

    public static Chronology from(TemporalAccessor temporal) {
        AppHelpers.requireNotNullMessage(temporal, "temporal");
        Chronology chrono = (Chronology) temporal.query(TemporalQueries.CHRONO);
        // Temporals that answer the CHRONO query with null fall back to ISO.
        return chrono != null ? chrono : IsoChronology.INSTANCE;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Chronology)) {
            return false;
        }
        // Any Chronology is equal to any other, consistent with compareTo returning 0 for every
        // Chronology argument.
        return true;
    }

    @Override
    public final String toString() {
        return "ISO";
    }

    @Override
    public final int compareTo(Object obj) {
        ((Chronology) obj).getClass();
        return 0;
    }

    @Override
    public final int hashCode() {
        // 0x11c65 is the hash code of the id "ISO"
        return getClass().hashCode() ^ 0x11c65;
    }
}
