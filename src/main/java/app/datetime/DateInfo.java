/*
 * Takes a snapshot of the calendar around the current date in the system zone: the year and day of
 * the year for yesterday, today and tomorrow, plus epoch millis for today and tomorrow.
 */
package app.datetime;

import app.compat.AppUtilsKt;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZonedDateTime;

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
        // todayDay holds the year and todayWeekday holds the day of the year (1 to 366); the
        // yesterday and tomorrow fields follow the same pattern.
        todayDay = systemNow.getYear();
        todayWeekday = systemNow.toLocalDateTime().toLocalDate().getDayOfYear();
        todayStart = AppUtilsKt.toEpochMillis(systemNow);
        ZonedDateTime date = systemNow.plusDays(-1L);
        yesterdayDay = date.getYear();
        yesterdayWeekday = date.toLocalDateTime().toLocalDate().getDayOfYear();
        // date already points at yesterday, so adding two days lands on tomorrow.
        date = date.plusDays(2L);
        tomorrowDay = date.getYear();
        tomorrowWeekday = date.toLocalDateTime().toLocalDate().getDayOfYear();
        tomorrowStart = AppUtilsKt.toEpochMillis(date);
    }
}
