/*
 * Maps a LocalDate to one int, with year, month and day packed into separate bit fields.
 */
package app.db.migrations;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import org.threeten.bp.LocalDate;
import org.threeten.bp.Month;

public final class PackedDateMapper extends Lambda implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        LocalDate date = (LocalDate) obj;
        // Packs year, month and day into one int: year << 9 | month << 5 | day.
        int yearMonth = date.getYear() << 9 | (Month.of(date.getMonthValue()).getValue() & 0xf) << 5;
        // Day takes the low 5 bits and month the next 4; for example, month 3 and day 7 give 3 <<
        // 5 | 7 = 103 below the year bits.
        return date.getDayOfMonth() & 0x1f | yearMonth;
    }

    public PackedDateMapper(int i) {
        super(i);
    }
}
