/*
 * At construction, records whether 24-hour time is in use and the offset of elapsed realtime from
 * the wall clock. The offset is stored on the manager, so later baselines reuse the first
 * measurement.
 */
package app.datetime;

import android.os.SystemClock;

import kotlin.jvm.internal.Intrinsics;

public final class TimeBaseline
{
    public TimeBaseline(DateTimeManager dateTimeManager)
    {
        Intrinsics.checkNotNullParameter(dateTimeManager, "dateTimeManager");
        // Called first so that is24Hour is non-null when it is checked below.
        dateTimeManager.updateTimeFormat();
        Boolean use24Hour = dateTimeManager.is24Hour;
        Intrinsics.checkNotNull(use24Hour);
        this.is24Hour = use24Hour.booleanValue();

        long nowMillis;
        if (dateTimeManager.elapsedOffsetCache == null) {
            nowMillis = System.currentTimeMillis();

            long realtime = SystemClock.elapsedRealtime();
            dateTimeManager.elapsedOffsetCache = (realtime - nowMillis);
        }

        Long offset = dateTimeManager.elapsedOffsetCache;
        Intrinsics.checkNotNull(offset);
        this.elapsedOffset = offset.longValue();
    }

    public final boolean is24Hour;

    public final long elapsedOffset;
}
