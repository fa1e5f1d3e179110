/*
 * Pairs a time in milliseconds with an AccentPalette held in a field named schedule, both fixed at
 * construction.
 */
package app.task;

import app.accent.AccentPalette;

public final class ScheduledEvent {

    public final long timeMillis;

    public final AccentPalette schedule;


    public ScheduledEvent(long timeMillis, AccentPalette schedule) {

        this.timeMillis = timeMillis;

        this.schedule = schedule;
    }
}
