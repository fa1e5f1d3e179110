package app.time;

/**
 * A snooze length offered by the snooze dialog's spinner (SnoozeTimeSpinnerAdapter lists the values in
 * declaration order, and the position is the ordinal kept in the preferences): an amount of a
 * DurationUnit. The set of lengths is this project's own choice.
 */
public enum SnoozeTime {
    MINUTES_15(DurationUnit.MINUTE, 15),
    MINUTES_30(DurationUnit.MINUTE, 30),
    HOUR_1(DurationUnit.HOUR, 1),
    HOURS_2(DurationUnit.HOUR, 2),
    HOURS_4(DurationUnit.HOUR, 4),
    DAY_1(DurationUnit.DAY, 1);

    /** The length used while none is stored (ShortcutHelper.readEnumPreference). */
    public static final SnoozeTime DEFAULT = HOUR_1;

    public final DurationUnit unit;
    public final int amount;

    SnoozeTime(DurationUnit unit, int amount) {
        this.unit = unit;
        this.amount = amount;
    }

    /** The end of a snooze of this length that starts at fromMillis. */
    public final long resolve(long fromMillis) {
        return fromMillis + amount * unit.durationMillis;
    }

    /** Same as resolve (the name the snooze dialog calls). */
    public final long snoozeEndFrom(long fromMillis) {
        return resolve(fromMillis);
    }
}
