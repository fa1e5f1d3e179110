/*
 * Turns GlideUrl models into loads run by HttpUrlFetcher, with a timeout taken from the TIMEOUT
 * option (2500 when unset). When a UrlModelCache is present, urls are canonicalized. The first url
 * seen for a ModelKey is stored in its LRU cache, and later urls with the same key are swapped for
 * that stored instance. Lookup keys come from the shared ModelKey pool and go back to it right
 * after the lookup.
 */
package app.loader;

import app.cache.UrlModelCache;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import com.bumptech.glide.util.LruCache;
import app.resource.ModelKey;
import com.bumptech.glide.load.model.ModelLoader;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import java.util.ArrayDeque;

public final class TimeoutUrlLoader implements ModelLoader {
    public static final Option TIMEOUT = Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    public final UrlModelCache modelCache;

    public TimeoutUrlLoader(UrlModelCache modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public final boolean handles(Object model) {
        // Accepts every model; buildLoadData then casts it to GlideUrl.
        return true;
    }

    @Override
    public final LoadData buildLoadData(Object model, int i, int i2, Options options) {
        GlideUrl url = (GlideUrl) model;
        if (this.modelCache != null) {
            ModelKey key = ModelKey.get(url);
            LruCache cache = (LruCache) this.modelCache.cache;
            Object cached = cache.get(key);
            ArrayDeque queue = ModelKey.QUEUE;
            // The lookup key goes back to the shared pool.
            synchronized (queue) {
                queue.offer(key);
            }
            GlideUrl awarenessInfo = (GlideUrl) cached;
            if (awarenessInfo == null) {
                // A fresh key is taken for the put because the lookup key is already back in the
                // pool and may be handed out again.
                cache.put(ModelKey.get(url), url);
            } else {
                url = awarenessInfo;
            }
        }
        return new LoadData(url, new HttpUrlFetcher(url, ((Integer) options.get(TIMEOUT)).intValue()));
    }
}
