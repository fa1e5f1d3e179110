/*
 * A Glide cache key that pairs another key with an int seed: the digest takes the wrapped key's
 * bytes and then the seed, and equality and hashing use both fields together.
 */
package app.cache.key;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class IntKeySignature implements Key {
    public final Key key;
    public final int seed;

    public IntKeySignature(int seed, Key key) {
        this.seed = seed;
        this.key = key;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        key.updateDiskCacheKey(messageDigest);
        // ByteBuffer writes big-endian by default, so seed 1 appends the four bytes 00 00 00 01
        // after the wrapped key's bytes.
        messageDigest.update(ByteBuffer.allocate(4).putInt(seed).array());
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof IntKeySignature) {
            IntKeySignature signature = (IntKeySignature) other;
            return seed == signature.seed && key.equals(signature.key);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(key, seed);
    }

}
