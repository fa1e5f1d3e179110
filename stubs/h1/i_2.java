// Glide's LruCache (com.bumptech.glide.util.LruCache) under the member names that
// app.api.call.TaggedHolder (kind 24, the safe key cache) calls: a(key) get, d(key, value) put.
package h1;

import com.bumptech.glide.util.LruCache;

public final class i_2 extends LruCache<Object, Object> {
    public i_2(long maxSize) {
        super(maxSize);
    }

    public Object a(Object key) {
        return get(key);
    }

    public Object d(Object key, Object value) {
        return put(key, value);
    }
}
