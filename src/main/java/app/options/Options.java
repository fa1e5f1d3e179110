/*
 * Holds option-to-value pairs in a CachedHashCodeArrayMap and turns them into a digest by calling
 * each option's updater in index order; equality and hash rest on the map alone.
 */
package app.options;

import java.security.MessageDigest;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

/**
 * A model object containing {@link Option} values.
 */
public final class Options implements CacheKey {
    public final CachedHashCodeArrayMap values = new CachedHashCodeArrayMap();

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        for (int i = 0; i < values.size(); i++) {
            Option option = (Option) values.keyAt(i);

            Object value = values.valueAt(i);

            // The key bytes are computed once and cached on the option.
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(CHARSET);
            }
            option.updater.update(option.keyBytes, value, messageDigest);
        }
    }

    public Object getValue(Option option) {
        // A stored value wins even when it is null; an option never put falls back to its own
        // default, so an absent option with default 5 yields 5.
        return values.containsKey(option) ? values.getOrDefault(option, null) : option.value;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{values=" + values + '}';
    }
}
