package app.records;

import app.episodes.SnoozeState;

import java.util.HashMap;

/**
 * The snooze states that a pass over the stored items touched, each once, by id, so that the
 * caller can update each of them after the pass. SwipeLayout uses the map as a plain cache.
 */
public final class RecordMap {
    public final HashMap map;

    public RecordMap(int initialCapacity) {
        this.map = new HashMap(initialCapacity);
    }

    public final void record(SnoozeState state) {
        map.put(state.getId(), state);
    }
}
