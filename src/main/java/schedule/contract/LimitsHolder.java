package schedule.contract;

/**
 * Hands out the shared DurationLimits instance (read as both limits and durationLimits); the
 * fragment and the worker that use those limits implement it.
 */
public interface LimitsHolder {
    DurationLimits limits = new DurationLimits();
    DurationLimits durationLimits = limits;
}
