/*
 * Works out when a schedule applies, using the system default time zone throughout. getActiveRange
 * turns the day mode into a span of days: from the start of today onward, a run of consecutive
 * selected weekdays, or a dated block. getActiveWindow narrows that span to the daily time blocks
 * when the time mode is 1, and moves on to later spans when none fit.
 */
package app.episodes;

import app.compat.AppUtilsKt;
import app.storage.Identifiable;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.app_episodes_Schedule2RealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.LongRange;
import org.threeten.bp.DayOfWeek;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.temporal.TemporalAdjusters;

import java.util.Iterator;

/**
 * The Realm proxy interface's one-letter accessors below each return a field: c dayMode, i
 * interval, j id, l timeBlocks, m enabled, p dayBlocks, q lastUpdated and t daysOfWeek.
 */
public class Schedule2 extends RealmObject implements Identifiable, app_episodes_Schedule2RealmProxyInterface {
    public long id;
    public long lastUpdated;
    /**
     * When true, day mode 1 skips the weekday list and gives the same range as mode 0; a new
     * schedule starts true.
     */
    public boolean enabled;
    public int interval;
    /**
     * Branch selector for getActiveRange: 0, 1 or 2, and any other value throws
     * IllegalStateException.
     */
    public int dayMode;
    /**
     * Values are read as DayOfWeek numbers, 1 for Monday to 7 for Sunday; the picked ones go to
     * DayOfWeek.of, which throws on anything else.
     */
    public RealmList<Integer> daysOfWeek;
    public RealmList timeBlocks;
    /**
     * In each block, the left, top and right insets are the start date's year, month and day, and
     * the bottom inset, start offset and end offset the end date's.
     */
    public RealmList<Insets> dayBlocks;

    public Schedule2() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        setScheduleId(-1L);
        setEnabled(true);
    }

    // Range from the start of the day containing the given time, without an upper bound.
    public static LongRange rangeOfDay(long time) {
        ZonedDateTime zoned = ZonedDateTime.ofInstant(Instant.ofEpochMilli(time), ZoneId.systemDefault());
        long dayStart = AppUtilsKt.toEpochMillis(zoned.toLocalDate().atStartOfDay(zoned.getZone()));
        // The upper end Long.MAX_VALUE also tells getActiveWindow not to search past this range;
        // any time during a day gives that day's first millisecond up to Long.MAX_VALUE.
        return new LongRange(dayStart, Long.MAX_VALUE);
    }

    // Days from the given weekday forward to the weekday with the given value (0 to 6).
    public static int daysUntil(int dayValue, DayOfWeek from) {
        int fromValue;
        if (from.getValue() <= dayValue) {
            fromValue = from.getValue();
        } else {
            dayValue += 7;
            fromValue = from.getValue();
        }
        // Gives 0 to 6 for day values 1 to 7: from Friday (5) to Tuesday (2) is 2 + 7 - 5 = 4, and
        // from a day to itself is 0.
        return dayValue - fromValue;
    }

    public static final int[] weekOrder = new int[]{
            DayOfWeek.MONDAY.getValue(),
            DayOfWeek.TUESDAY.getValue(),
            DayOfWeek.WEDNESDAY.getValue(),
            DayOfWeek.THURSDAY.getValue(),
            DayOfWeek.FRIDAY.getValue(),
            DayOfWeek.SATURDAY.getValue(),
            DayOfWeek.SUNDAY.getValue(),
    };

    /**
     * Returns null when the selected list (weekdays in mode 1, dated blocks in mode 2) is empty
     * or, in mode 2, when every block has ended before time.
     */
    public final LongRange getActiveRange(long time) {
        int mode = c();
        LongRange range;
        if (mode != 0) {
            int offset = 1;
            range = null;
            if (mode != 1) {
                if (mode != 2) {
                    throw new IllegalStateException("Invalid day mode.");
                }
                if (!requireDayBlocks().isEmpty()) {
                    Iterator iterator = requireDayBlocks().iterator();
                    Insets block;
                    long blockEnd;
                    // Skip the blocks that already ended.
                    do {
                        if (!iterator.hasNext()) {
                            return range;
                        }
                        block = (Insets) iterator.next();
                        // The end bound is atSystemZone of the day after the end date, minus 1 ms;
                        // LocalDate.of throws if the three ints make no valid date.
                        blockEnd = AppUtilsKt.toEpochMillis(AppUtilsKt.atSystemZone(
                                LocalDate.of(block.getBottomInset(), block.getStartOffset(), block.getEndOffset()).plusDays(1L))) - 1L;
                    } while (time >= blockEnd);
                    long blockStart = AppUtilsKt.toEpochMillis(AppUtilsKt.atSystemZone(
                            LocalDate.of(block.getLeftInset(), block.getTopInset(), block.getRightInset())));
                    if (time < blockStart) {
                        return new LongRange(blockStart, blockEnd);
                    }
                    ZonedDateTime now = ZonedDateTime.ofInstant(Instant.ofEpochMilli(time), ZoneId.systemDefault());
                    long dayStart = AppUtilsKt.toEpochMillis(now.toLocalDate().atStartOfDay(now.getZone()));
                    // When time falls inside the block, the range begins at the start of today,
                    // not at the block's start date.
                    range = new LongRange(dayStart, blockEnd);
                }
            } else if (!requireDaysOfWeek().isEmpty()) {
                if (!m()) {
                    LocalDate today = ZonedDateTime.ofInstant(Instant.ofEpochMilli(time), ZoneId.systemDefault()).toLocalDate();
                    DayOfWeek todayOfWeek = today.getDayOfWeek();
                    // The selected day closest to today, today included.
                    Iterator iterator = requireDaysOfWeek().iterator();
                    Object first;
                    if (!iterator.hasNext()) {
                        first = null;
                    } else {
                        first = iterator.next();
                        if (iterator.hasNext()) {
                            // Only a strictly smaller distance replaces the pick, so a tie keeps
                            // the earlier entry; on a Wednesday (3), days 1 and 5 give distances 5
                            // and 2, so Friday wins.
                            int minDistance = daysUntil((Integer) first, todayOfWeek);
                            do {
                                Object candidate = iterator.next();
                                int distance = daysUntil((Integer) candidate, todayOfWeek);
                                if (minDistance > distance) {
                                    first = candidate;
                                    minDistance = distance;
                                }
                            } while (iterator.hasNext());
                        }
                    }
                    int firstDay = ((Number) first).intValue();
                    DayOfWeek firstDayOfWeek = DayOfWeek.of(firstDay);
                    // Extend over the following consecutive selected days.
                    int lastDay = firstDay;
                    // For offsets 1 to 6, scans the whole list for the day that many days after
                    // the first and stops at the first gap; from Friday, days 5, 6, 7, 1 reach
                    // Monday at offset 3 and end with lastDay 1.
                    for (; offset < 7; offset++) {
                        Iterator dayIterator = requireDaysOfWeek().iterator();
                        Object match;
                        Integer day;
                        do {
                            if (!dayIterator.hasNext()) {
                                match = null;
                                break;
                            }
                            match = dayIterator.next();
                            day = (Integer) match;
                        } while (daysUntil(day.intValue(), firstDayOfWeek) != offset);
                        Integer next = (Integer) match;
                        if (next == null) {
                            break;
                        }
                        lastDay = next;
                    }
                    ZonedDateTime todayStart = AppUtilsKt.atSystemZone(today);
                    LocalDateTime todayStartTime = todayStart.toLocalDateTime();
                    // The next date on or after today that falls on the first day, keeping the
                    // time of day that atSystemZone gives for today.
                    LocalDate startDate = todayStartTime.toLocalDate().with(TemporalAdjusters.nextOrSame(DayOfWeek.of(firstDay)));
                    ZonedDateTime rangeStart = ZonedDateTime.ofLocal(
                            LocalDateTime.of(startDate, todayStartTime.toLocalTime()), todayStart.getZone(), null);
                    long start = AppUtilsKt.toEpochMillis(rangeStart);
                    LocalDateTime rangeStartTime = rangeStart.toLocalDateTime();
                    // The end date is the lastDay on or after the start date, so a run that wraps
                    // past Sunday ends in the following week.
                    LocalDate endDate = rangeStartTime.toLocalDate().with(TemporalAdjusters.nextOrSame(DayOfWeek.of(lastDay)));
                    ZonedDateTime rangeEnd = ZonedDateTime.ofLocal(
                            LocalDateTime.of(endDate, rangeStartTime.toLocalTime()), rangeStart.getZone(), null).plusDays(1L);
                    // One day is added and 1 ms is taken from that day's start, so a
                    // Friday-to-Monday run ends at the last millisecond of Monday.
                    long end = AppUtilsKt.toEpochMillis(rangeEnd.toLocalDate().atStartOfDay(rangeEnd.getZone())) - 1L;
                    return new LongRange(start, end);
                }
                range = rangeOfDay(time);
            }
        } else {
            range = rangeOfDay(time);
        }
        return range;
    }

    /**
     * The Kotlin intrinsic always throws UninitializedPropertyAccessException, so this method
     * returns a list or throws, never null; requireDayBlocks and requireTimeBlocks work the same
     * way.
     */
    public final RealmList<Integer> requireDaysOfWeek() {
        RealmList<Integer> list = t();
        if (list != null) {
            return list;
        }
        Intrinsics.throwUninitializedPropertyAccessException("daysOfWeek");
        throw null;
    }

    public final RealmList<Insets> requireDayBlocks() {
        RealmList<Insets> list = p();
        if (list != null) {
            return list;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dayBlocks");
        throw null;
    }

    public final RealmList requireTimeBlocks() {
        RealmList list = l();
        if (list != null) {
            return list;
        }
        Intrinsics.throwUninitializedPropertyAccessException("timeBlocks");
        throw null;
    }

    public RealmResults getOwners() {
        return null;
    }

    @Override
    public int c() {
        return this.dayMode;
    }

    @Override
    public int i() {
        return this.interval;
    }

    @Override
    public long j() {
        return this.id;
    }

    @Override
    public RealmList l() {
        return this.timeBlocks;
    }

    @Override
    public boolean m() {
        return this.enabled;
    }

    @Override
    public RealmList p() {
        return this.dayBlocks;
    }

    @Override
    public long q() {
        return this.lastUpdated;
    }

    @Override
    public RealmList<Integer> t() {
        return this.daysOfWeek;
    }

    public int getDayMode() {
        return this.dayMode;
    }

    /** 0 for the whole day, 1 for the time blocks. */
    public int getTimeMode() {
        return this.interval;
    }

    public long getScheduleId() {
        return this.id;
    }

    /**
     * The row guard of ScheduleSummaryHolder (Realm's isLoaded; the stand-in loads every object at once). The
     * enabled field is the every-day flag (m()) that the editor's save derives from the days, not a state of the row.
     */
    public boolean isEnabled() {
        return b();
    }

    public RealmList<Integer> getDaysOfWeek() {
        return this.daysOfWeek;
    }

    public RealmList getTimeBlocks() {
        return this.timeBlocks;
    }

    /** The dated blocks that day mode 2 uses. */
    public RealmList<Insets> getDayRanges() {
        return this.dayBlocks;
    }

    /** The schedules that hold this item (getOwners). */
    public RealmResults getPendingBlocks() {
        return getOwners();
    }

    public void setDayMode(int dayMode) {
        this.dayMode = dayMode;
    }

    public void setScheduleId(long scheduleId) {
        this.id = scheduleId;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    @Override
    public final long getId() {
        return j();
    }

    /**
     * The active range narrowed to the time windows (time mode 1): the earliest window within the days of
     * getActiveRange that has not ended at time, from its start to its last millisecond; a window whose end is
     * not after its start runs into the next day. Days whose windows have all ended give way to the next days.
     * The whole-day mode, or no window, gives getActiveRange itself.
     */
    public final LongRange getActiveWindow(long time) {
        LongRange days = getActiveRange(time);
        if (days == null || getTimeMode() != 1 || requireTimeBlocks().isEmpty()) {
            return days;
        }
        ZoneId zone = ZoneId.systemDefault();
        // Scanning starts a day before the later of time and the range start, so a block that
        // began the day before and runs past midnight is still found.
        LocalDate date = Instant.ofEpochMilli(Math.max(time, days.getFirst())).atZone(zone).toLocalDate().minusDays(1L);
        LongRange best = null;
        // At most 9 dates are tried; the loop stops after the first date that yields a window, or
        // once a date starts after the range ends.
        for (int i = 0; i < 9 && best == null && AppUtilsKt.toEpochMillis(date.atStartOfDay(zone)) <= days.getLast(); i++) {
            for (Object item : requireTimeBlocks()) {
                Insets2 block = (Insets2) item;
                // Clock times become minutes after midnight: 9:30 is 570 and 17:00 is 1020.
                int startMinutes = block.getStartHour() * 60 + block.getStartMinute();
                int endMinutes = block.getEndHour() * 60 + block.getEndMinute();
                long start = AppUtilsKt.toEpochMillis(date.atStartOfDay(zone).plusMinutes(startMinutes));
                // The end is exclusive, so 1 ms is taken off; an end at or before the start lands
                // on the next date, as in 22:00 to 6:00, and equal times make a full day.
                long end = AppUtilsKt.toEpochMillis(date.plusDays(endMinutes > startMinutes ? 0L : 1L).atStartOfDay(zone).plusMinutes(endMinutes)) - 1L;
                if (end >= time && end >= days.getFirst() && start <= days.getLast()
                        && (best == null || Math.max(start, days.getFirst()) < best.getFirst())) {
                    // The start is not raised to time, so at 10:00 a 9:00 to 12:00 block inside
                    // the range gives 9:00 up to 11:59:59.999.
                    best = new LongRange(Math.max(start, days.getFirst()), Math.min(end, days.getLast()));
                }
            }
            date = date.plusDays(1L);
        }
        // The retry starts one millisecond after the bounded range, where getActiveRange picks the
        // next span; an open range returns best, which may be null.
        return best != null || days.getLast() == Long.MAX_VALUE ? best : getActiveWindow(days.getLast() + 1L);
    }
}
