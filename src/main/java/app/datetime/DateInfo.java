package app.datetime;

import app.compat.AppUtilsKt;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZonedDateTime;

/**
 * Computes today, yesterday and tomorrow once, at construction, in the system zone; the values do
 * not change afterwards.
 */
public final class DateInfo
{
    public final int todayDay;
    public final int todayWeekday;
    public final long todayStart;
    public final int yesterdayDay;
    public final int yesterdayWeekday;
    public final int tomorrowDay;
    public final int tomorrowWeekday;
    public final long tomorrowStart;

    public DateInfo()
    {
        ZonedDateTime systemNow = AppUtilsKt.atSystemZone(LocalDate.now());
        todayDay = systemNow.getDayOfMonth();
        todayWeekday = systemNow.d.d.s();
        todayStart = AppUtilsKt.toEpochMillis(systemNow);
        ZonedDateTime date = systemNow.q(-1L);
        yesterdayDay = date.getDayOfMonth();
        yesterdayWeekday = date.d.d.s();
        // Called on date, which already carries the -1 shift, so 2 is needed to reach tomorrow.
        date = date.q(2L);
        tomorrowDay = date.getDayOfMonth();
        tomorrowWeekday = date.d.d.s();
        tomorrowStart = AppUtilsKt.toEpochMillis(date);
    }
}
