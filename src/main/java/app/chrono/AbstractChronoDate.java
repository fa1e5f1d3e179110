/*
 * Answers temporal queries for a date-only value whose subclass supplies toEpochDay: the
 * chronology is always ISO, the precision is days, and the local date is rebuilt from that epoch
 * day.
 */
package app.chrono;

import org.threeten.bp.LocalDate;

import O6.a_2;

import org.threeten.bp.temporal.ChronoUnit;
import org.threeten.bp.temporal.TemporalAdjuster;
import org.threeten.bp.temporal.TemporalQueries;
import org.threeten.bp.temporal.TemporalQuery;

public abstract class AbstractChronoDate extends a_2 implements TemporalAdjuster, Comparable {

    @Override
    public Object query(TemporalQuery query) {
        if (query == TemporalQueries.CHRONO) {
            return IsoChronology.INSTANCE;
        }
        if (query == TemporalQueries.PRECISION) {
            return ChronoUnit.DAYS;
        }
        if (query == TemporalQueries.LOCAL_DATE) {
            return LocalDate.ofEpochDay(toEpochDay());
        }
        // A bare date has no zone, offset or time of day, so these queries, including those named
        // d and a, yield null instead of reaching the superclass.
        if (query == TemporalQueries.d || query == TemporalQueries.OFFSET || query == TemporalQueries.a || query == TemporalQueries.LOCAL_TIME) {
            return null;
        }
        return super.query(query);
    }

    public abstract long toEpochDay();
}
