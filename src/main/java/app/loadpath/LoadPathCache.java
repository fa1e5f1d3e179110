/*
 * Caches Glide load paths keyed by the three classes involved. A null path is stored as a shared
 * placeholder, so a known miss is still a present map entry.
 */
package app.loadpath;

import androidx.collection.ArrayMap;
import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.util.MultiClassKey;

import media.transcode.ByteBufferTranscoder;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class LoadPathCache {
    /**
     * Built once, with Object for all three classes, a single decode path and no decoders; it
     * stands for a null path in the map.
     */
    public static final LoadPath EMPTY_LOAD_PATH;
    public final ArrayMap loadPaths = new ArrayMap();
    public final AtomicReference pendingKey = new AtomicReference();

    static {
        DecodePath doubleBufferingEnabled = new DecodePath(Object.class, Object.class, Object.class, Collections.emptyList(), new ByteBufferTranscoder(0), null);
        EMPTY_LOAD_PATH = new LoadPath(Object.class, Object.class, Object.class, Collections.singletonList(doubleBufferingEnabled), null);
    }

    /**
     * Locks on the map because ArrayMap is not thread-safe; an existing entry for the same three
     * classes is replaced.
     */
    public final void putLoadPath(Class cls, Class cls2, Class cls3, LoadPath loadPath) {
        synchronized (this.loadPaths) {
            this.loadPaths.put(new MultiClassKey(cls, cls2, cls3), loadPath == null ? EMPTY_LOAD_PATH : loadPath);
        }
    }
}
