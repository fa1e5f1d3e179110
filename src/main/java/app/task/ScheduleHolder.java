package app.task;

import app.episodes.Schedule2;

import h6.g_2;

/**
 * Holds one Schedule2, fixed at construction.
 */
public final class ScheduleHolder {
    public final Schedule2 schedule;

    public ScheduleHolder(Schedule2 schedule) {
        g_2.e(schedule, "schedule");
        this.schedule = schedule;
    }
}
