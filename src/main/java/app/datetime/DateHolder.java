/*
 * Holds a DateInfo and a TimeBaseline that are set from outside; getDateInfo returns the DateInfo,
 * or throws an uninitialized-property exception naming dateInfo while it is still null.
 */
package app.datetime;

import kotlin.jvm.internal.Intrinsics;

public final class DateHolder
{
    public DateInfo dateInfo;
    public TimeBaseline timeBaseline;

    public final DateInfo getDateInfo()
    {
        DateInfo info = dateInfo;
        if (info == null) {
            // Late-initialized property accessed before being set
            Intrinsics.throwUninitializedPropertyAccessException("dateInfo");
            throw null;
        }
        return info;
    }
}
