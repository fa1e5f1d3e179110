// Stand-in for Glide's ModelCache as app.loader.TimeoutUrlLoader (its HttpGlideUrlLoader copy)
// reads it: the LRU cache of models by app.resource.ModelKey (a private field there), whose
// evicted keys go back to ModelKey's pool.
package app.cache;

import app.resource.ModelKey;

import com.bumptech.glide.util.LruCache;

public final class UrlModelCache {
    public final LruCache cache;

    public UrlModelCache(long size) {
        this.cache = new LruCache(size) {
            @Override
            protected void onItemEvicted(Object key, Object item) {
                synchronized (ModelKey.QUEUE) {
                    ModelKey.QUEUE.offer(key);
                }
            }
        };
    }
}
