package swipe;

import kotlin.collections.MapsKt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EnumResolver {

    /**
     * Resolves the DateFormatStyle enum constant that corresponds to the given value.
     * Returns DateFormatStyle.NONE if no enum constant matches the given value.
     *
     * @param val The value to search for a matching DateFormatStyle.
     * @return The DateFormatStyle enum constant that matches the given value, or DateFormatStyle.NONE if none match.
     */

    public  static DateFormatStyle fromValue(int val) {
        Map map = DateFormatStyle.lookup;
        // The lookup table is built lazily on first use and cached on the enum.
        if (map == null) {
            DateFormatStyle[] enumObjs = DateFormatStyle.values();
            // The capacity is never below 16, so even a small enum gets at least that table size.
            int capacity = MapsKt.mapCapacity(enumObjs.length);
            if (capacity < 16) capacity = 16;
            LinkedHashMap created = new LinkedHashMap<>(capacity);
            for (DateFormatStyle entry : enumObjs) {
                // If two constants share a value, the later one in declaration order wins.
                created.put(entry.value, entry);
            }
            DateFormatStyle.lookup = created;
            map = created;
        }

        DateFormatStyle orientation = (DateFormatStyle) map.get(Integer.valueOf(val));
        if (orientation == null) {
            // Unknown values map to NONE rather than null, so callers need no null check.
            orientation = DateFormatStyle.NONE;
        }

        return orientation;
    }
}
