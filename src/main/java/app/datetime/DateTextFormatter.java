/*
 * Turns dates and times into text for the locale held by a DateTimeManager. Month and weekday
 * names come from a formatter built fresh on each call with that locale. Times go through the
 * manager's cached 12-hour or 24-hour formatter. formatDateTime combines both kinds of output into
 * one localized string resource.
 */
package app.datetime;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.Month;

import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeFormatterBuilder;
import org.threeten.bp.format.TextStyle;

import kotlin.jvm.internal.Intrinsics;

import io.leao.nap.NapApp;

import java.util.Locale;

public final class DateTextFormatter
{
    public DateTextFormatter(NapApp context, DateTimeManager dateTimeManager)
    {
        this.context = context;
        this.dateTimeManager = dateTimeManager;
    }

    public final NapApp context;
    public final DateTimeManager dateTimeManager;

    public final String formatMonthFull(LocalDate date)
    {
        // Only the month of the date matters; converting it to a Month leaves a value that carries
        // just MONTH_OF_YEAR for the formatter.
        Month monthOfYear = Month.of(date.getMonthValue());

        DateTimeFormatterBuilder builder = new DateTimeFormatterBuilder();
        builder.appendText(org.threeten.bp.temporal.ChronoField.MONTH_OF_YEAR, TextStyle.FULL);
        Locale locale = dateTimeManager.locale;
        return builder.toFormatter(locale).format(monthOfYear);
    }

    public final String formatMonthShort(LocalDate date)
    {
        Month monthOfYear = Month.of(date.getMonthValue());

        DateTimeFormatterBuilder builder = new DateTimeFormatterBuilder();
        builder.appendText(org.threeten.bp.temporal.ChronoField.MONTH_OF_YEAR, TextStyle.SHORT);
        Locale locale = dateTimeManager.locale;
        return builder.toFormatter(locale).format(monthOfYear);
    }

    public final String formatDayOfWeek(DayOfWeek dayOfWeek)
    {
        DateTimeFormatterBuilder builder = new DateTimeFormatterBuilder();
        builder.appendText(org.threeten.bp.temporal.ChronoField.DAY_OF_WEEK, TextStyle.SHORT);
        Locale locale = dateTimeManager.locale;
        return builder.toFormatter(locale).format(dayOfWeek);
    }

    public final String formatTime(LocalTime time)
    {
        // Makes sure timeFormatter is set before it is read; after the first call, the formatter
        // picked then stays in use.
        dateTimeManager.updateTimeFormat();

        DateTimeFormatter formatter = dateTimeManager.timeFormatter;
        return formatter.format(time);
    }


    public final String formatDateTime(LocalDateTime dateTime)
    {
        LocalDate date = dateTime.toLocalDate();
        // The argument order must match the string resource's placeholders: day of month, full
        // month name, year, then the formatted time.
        Object[] data = new Object[] {(int) date.getDayOfMonth(), formatMonthFull(date), date.getYear(), formatTime(dateTime.toLocalTime())};

        String text = context.getString(2131886192, data);
        Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
        return text;
    }

}
