/*
 * A Glide cache key wrapping any non-null object; equality and hash code defer to that object,
 * while the disk-cache digest uses its text form.
 */
package app.cache.key;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

public final class ObjectKey implements Key {
    public final Object value;

    public ObjectKey(Object value) {
        // Null is rejected up front, so equals, hashCode and the digest can call methods on the
        // value without null checks.
        Preconditions.checkNotNull(value, "Argument must not be null");
        this.value = value;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The digest is built from value's toString text, encoded with the charset Key.CHARSET (UTF-8).
        messageDigest.update(value.toString().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            // Two keys whose values are equal but print differently still compare equal here, yet
            // they feed different bytes into the disk digest.
            return this.value.equals(other.value);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{object=" + this.value + '}';
    }
}
