package schedule.contract;

/**
 * Day counts that bound the statistics lists, taken from the history lengths the settings offer
 * (7, 31, 183 and 365 days). LimitsHolder hands out the shared instance.
 */
public final class DurationLimits {
    public static final int monthLimitDays = 31;
    public static final int yearLimitDays = 365;
}
