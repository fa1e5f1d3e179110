// Stand-in helper: sets MaterialCalendar's day/year selector (Material keeps setSelector and its
// CalendarSelector package-private), for app.picker.ActionClickListener kind 2, the month/year
// toggle. 1 is the day grid, 2 the year list.
package com.google.android.material.datepicker;

public final class MaterialCalendars {

    private MaterialCalendars() {}

    public static void setSelector(MaterialCalendar<?> calendar, int selector) {
        calendar.setSelector(selector == 2 ? MaterialCalendar.CalendarSelector.YEAR
                : MaterialCalendar.CalendarSelector.DAY);
    }
}
