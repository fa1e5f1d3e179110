/*
 * Supplies ordering, temporal queries, int field access and epoch seconds for a zoned date-time.
 * Each method casts this to ZonedDateTime and reads its date-time, offset and zone fields
 * directly, so only ZonedDateTime instances can use it. compareTo, the OFFSET query and get all
 * rely on the offset field that epochSecond subtracts, so values with different offsets compare on
 * one timeline.
 */
package app.chrono;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZonedDateTime;

import kotlin.jvm.internal.Intrinsics;

import O6.a_2;

import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.ChronoUnit;
import org.threeten.bp.temporal.TemporalField;
import org.threeten.bp.temporal.TemporalQueries;
import org.threeten.bp.temporal.TemporalQuery;
import org.threeten.bp.temporal.UnsupportedTemporalTypeException;

import app.helpers.AppHelpers;

public abstract class ChronoDateTimeBase extends a_2 implements Comparable {
    @Override
    public final int compareTo(Object obj) {
        ChronoDateTimeBase other = (ChronoDateTimeBase) obj;
        // Orders first by instant. Ties fall through to nano-of-second, then local date-time, then
        // zone id text, so two values at the same instant in different zones still compare
        // unequal.
        int cmp = AppHelpers.compareLongs(this.epochSecond(), other.epochSecond());
        if (cmp == 0) {
            ZonedDateTime zdt = (ZonedDateTime) this;
            LocalDateTime dateTime = zdt.dateTime;
            int nano = dateTime.time.nano;
            ZonedDateTime zdt2 = (ZonedDateTime) other;
            LocalDateTime dateTime2 = zdt2.dateTime;
            int nano2 = dateTime2.time.nano;
            cmp = nano - nano2;
            if (cmp == 0) {
                cmp = dateTime.compareTo(dateTime2);
                if (cmp == 0) {
                    String id = zdt.zone.getId();
                    String id2 = zdt2.zone.getId();
                    cmp = id.compareTo(id2);
                    if (cmp == 0) {
                        IsoChronology chronology = IsoChronology.INSTANCE;
                        // Chronology.compareTo returns 0, so a tie on zone id ends as 0.
                        cmp = chronology.compareTo((Object) chronology);
                    }
                }
            }
        }
        return cmp;
    }

    @Override
    public Object query(TemporalQuery query) {
        // The queries named a and d both return the zone; every other query is handled below.
        if (query != TemporalQueries.a && query != TemporalQueries.d) {
            if (query == TemporalQueries.CHRONO) {
                ZonedDateTime zdt = (ZonedDateTime) this;
                LocalDate date = zdt.dateTime.date;
                // Dereferencing the date makes a null date throw before the chronology is
                // returned.
                date.getClass();
                return IsoChronology.INSTANCE;
            }
            if (query == TemporalQueries.PRECISION) {
                return ChronoUnit.NANOS;
            }
            if (query == TemporalQueries.OFFSET) {
                return ((ZonedDateTime) this).offset;
            }
            if (query == TemporalQueries.LOCAL_DATE) {
                return LocalDate.ofEpochDay(((ZonedDateTime) this).dateTime.date.toEpochDay());
            }
            if (query == TemporalQueries.LOCAL_TIME) {
                return ((ZonedDateTime) this).dateTime.time;
            }
            return super.query(query);
        }
        return ((ZonedDateTime) this).zone;
    }

    @Override
    public int get(TemporalField field) {
        if (field instanceof ChronoField) {
            int ordinal = ((ChronoField) field).ordinal();
            // Ordinal 28 does not fit in an int; ordinal 29 is the offset in seconds.
            if (ordinal == 28) {
                throw new UnsupportedTemporalTypeException(Intrinsics.stringPlus("Field too large for an int: ", field));
            }
            if (ordinal != 29) {
                return ((ZonedDateTime) this).dateTime.get(field);
            }
            return ((ZonedDateTime) this).offset.totalSeconds;
        }
        return super.get(field);
    }

    public final long epochSecond() {
        ZonedDateTime zdt = (ZonedDateTime) this;
        LocalDateTime dateTime = zdt.dateTime;
        LocalDate date = dateTime.date;
        long epochDay = date.toEpochDay();
        // Example: epoch day 1 at 01:00:00 with offset +02:00 gives 86400 + 3600 - 7200 = 82800.
        // Subtracting the offset turns local wall time into UTC seconds.
        long nSecs = epochDay * 86400;
        long sec = dateTime.time.toSecondOfDay();
        nSecs = nSecs + sec;
        int totalSecs = zdt.offset.totalSeconds;
        nSecs = nSecs - totalSecs;
        return nSecs;
    }
}
