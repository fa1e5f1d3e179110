/*
 * Adds epoch-second conversion and temporal queries to a local date-time by casting this to
 * LocalDateTime, so only LocalDateTime instances can use it. Queries report the ISO chronology,
 * nanosecond precision, and the date and time parts. They return null for offset and zone-related
 * queries because a local date-time has neither.
 */
package app.chrono;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;

import O6.a_2;

import org.threeten.bp.temporal.ChronoUnit;
import org.threeten.bp.temporal.TemporalAdjuster;
import org.threeten.bp.temporal.TemporalQueries;
import org.threeten.bp.temporal.TemporalQuery;

import app.helpers.AppHelpers;

public abstract class OffsetChronoBase extends a_2 implements TemporalAdjuster, Comparable {
    public final long toEpochSecond(ZoneOffset offset) {
        AppHelpers.requireNotNullMessage(offset, "offset");
        LocalDateTime dateTime = (LocalDateTime) this;
        LocalDate localDate = dateTime.date;
        long epochDay = localDate.toEpochDay();
        long secs = epochDay * 86400;
        // Example: epoch day 10 at 12:00:00 with offset -05:00 gives 864000 + 43200 + 18000 =
        // 925200, since subtracting a negative offset adds seconds.
        long secondOfDay = dateTime.time.toSecondOfDay();
        long epochSec = secs + secondOfDay;
        long totalSecs = offset.totalSeconds;
        return epochSec - totalSecs;
    }

    @Override
    public Object query(TemporalQuery query) {
        if (query == TemporalQueries.CHRONO) {
            ((LocalDateTime) this).date.getClass();
            return IsoChronology.INSTANCE;
        }
        if (query == TemporalQueries.PRECISION) {
            return ChronoUnit.NANOS;
        }
        if (query == TemporalQueries.LOCAL_DATE) {
            LocalDate localDate = ((LocalDateTime) this).date;
            long epochDay = localDate.toEpochDay();
            return LocalDate.ofEpochDay(epochDay);
        }
        if (query == TemporalQueries.LOCAL_TIME) {
            return ((LocalDateTime) this).time;
        }
        if (query == TemporalQueries.d || query == TemporalQueries.OFFSET || query == TemporalQueries.a) {
            return null;
        }
        return super.query(query);
    }

}
