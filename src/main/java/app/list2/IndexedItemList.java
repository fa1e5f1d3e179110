/*
 * Keeps an ordered list of schedule entries and rewrites each entry's index field so it matches
 * the entry's position in the list.
 */
package app.list2;

import schedule.model.ScheduleEntry;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class IndexedItemList {
    public final ArrayList items = new ArrayList();
    public ScheduleEntry item;

    /**
     * Sets index to the list position for each entry from i to the end. For example, after
     * removing position 2 from five entries, reindexFrom(2) numbers the last two entries 2 and 3.
     */
    public final void reindexFrom(int i) {
        ArrayList arrayList = this.items;
        int size = arrayList.size();
        while (i < size) {
            Object obj = arrayList.get(i);
            Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
            ((ScheduleEntry) obj).index = i;
            i++;
        }
    }
}
