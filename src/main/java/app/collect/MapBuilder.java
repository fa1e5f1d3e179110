package app.collect;

import java.util.LinkedHashMap;

/**
 * Collects map entries in insertion order before they are handed out as an unmodifiable map.
 */
public final class MapBuilder {
    public final LinkedHashMap map;

    public MapBuilder(int expectedSize) {
        // Room for expectedSize entries at the default load factor, without a resize.
        this.map = new LinkedHashMap(expectedSize < 3 ? expectedSize + 1 : (int) (expectedSize / 0.75f + 1.0f));
    }
}
