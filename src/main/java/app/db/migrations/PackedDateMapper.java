package app.db.migrations;

import functions.SingleArgFunction;

import runtime.FunctionBase;

import time.CalendarDate;
import time.MonthOfYear;

/**
 * Maps a CalendarDate to its packed int form, year << 9 | month << 5 | day.
 */
public final class PackedDateMapper extends FunctionBase implements SingleArgFunction {
    @Override
    public final Object invoke(Object obj) {
        CalendarDate date = (CalendarDate) obj;
        // Packs year, month and day into one int: year << 9 | month << 5 | day.
        int yearMonth = date.year << 9 | (MonthOfYear.fromNumber(date.month).getNumber() & 0xf) << 5;
        // Uses the same packing as RealmMigrationStep. Month 12 and day 31 add 384 and 31 to year
        // << 9.
        return date.day & 0x1f | yearMonth;
    }

    public PackedDateMapper(int i) {
        super(i);
    }
}
