/*
 * Wraps a single Schedule2, and the constructor rejects null through the Kotlin parameter check.
 */
package app.task;

import app.episodes.Schedule2;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduleHolder {
    public final Schedule2 schedule;

    public ScheduleHolder(Schedule2 schedule) {
        Intrinsics.checkNotNullParameter(schedule, "schedule");
        this.schedule = schedule;
    }
}
