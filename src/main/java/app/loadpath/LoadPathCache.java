package app.loadpath;

import app.collection.CompactMap;
import app.decode.ResourceDecodeStep;
import app.decode.ResourceLoadPath;
import app.key.ClassTripleKey;

import media.transcode.ByteBufferTranscoder;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Maps class triples to load paths, with one shared empty path.
 */
public final class LoadPathCache {
    public static final ResourceLoadPath EMPTY_LOAD_PATH;
    public final CompactMap loadPaths = new CompactMap();
    public final AtomicReference pendingKey = new AtomicReference();

    static {
        // The step uses Object types throughout and an empty decoder list, so it can match any
        // class.
        ResourceDecodeStep doubleBufferingEnabled = new ResourceDecodeStep(Object.class, Object.class, Object.class, Collections.emptyList(), new ByteBufferTranscoder(0), null);
        EMPTY_LOAD_PATH = new ResourceLoadPath(Object.class, Object.class, Object.class, Collections.singletonList(doubleBufferingEnabled), null);
    }

    /**
     * The map is guarded by its own monitor, and null is stored as EMPTY_LOAD_PATH, so no cached
     * key maps to null.
     */
    public final void putLoadPath(Class cls, Class cls2, Class cls3, ResourceLoadPath loadPath) {
        synchronized (this.loadPaths) {
            this.loadPaths.put(new ClassTripleKey(cls, cls2, cls3), loadPath == null ? EMPTY_LOAD_PATH : loadPath);
        }
    }
}
