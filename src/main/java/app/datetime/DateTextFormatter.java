package app.datetime;

import L6.d_2;
import L6.g_2;
import L6.h_2;
import L6.i_2;
import L6.j_2;

import N6.a_2;
import N6.p_2;
import N6.z_2;

import h6.Intrinsics;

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

    /**
     * The month comes from date.e_2 and is written as a full name in the manager's locale.
     * formatMonthShort differs only in using the short style.
     */
    public final String formatMonthFull(g_2 date)
    {
        j_2 monthOfYear = j_2.o(date.e_2);

        p_2 builder = new p_2();
        builder.h(P6.a_2.MONTH_OF_YEAR, z_2.FULL);
        Locale locale = dateTimeManager.locale;
        return builder.p(locale).a(monthOfYear);
    }

    public final String formatMonthShort(g_2 date)
    {
        j_2 monthOfYear = j_2.o(date.e_2);

        p_2 builder = new p_2();
        builder.h(P6.a_2.MONTH_OF_YEAR, z_2.SHORT);
        Locale locale = dateTimeManager.locale;
        return builder.p(locale).a(monthOfYear);
    }

    public final String formatDayOfWeek(d_2 dayOfWeek)
    {
        p_2 builder = new p_2();
        builder.h(P6.a_2.DAY_OF_WEEK, z_2.SHORT);
        Locale locale = dateTimeManager.locale;
        return builder.p(locale).a(dayOfWeek);
    }

    /**
     * timeFormatter stays null until updateTimeFormat runs, so the call must come first.
     */
    public final String formatTime(i_2 time)
    {
        dateTimeManager.updateTimeFormat();

        a_2 formatter = dateTimeManager.timeFormatter;
        return formatter.a(time);
    }


    public final String formatDateTime(h_2 dateTime)
    {
        g_2 date = dateTime.d;
        // The order must match the placeholders in the string resource: (int) date.f, full month,
        // date.d, time.
        Object[] data = new Object[] {(int) date.f, formatMonthFull(date), date.d, formatTime(dateTime.e_2)};

        String text = context.getString(2131886192, data);
        Intrinsics.d(text, "getString(...)");
        return text;
    }

}
