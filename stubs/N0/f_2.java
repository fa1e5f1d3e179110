// Stand-in for Glide's DataCacheKey (package-private in com.bumptech.glide.load.engine): the
// disk-cache key of source data, made of the source key and the request signature.
package N0;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class f_2 implements Key {
    private final Key sourceKey;
    private final Key signature;

    public f_2(Key sourceKey, Key signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        sourceKey.updateDiskCacheKey(messageDigest);
        signature.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof f_2) {
            f_2 other = (f_2) o;
            return sourceKey.equals(other.sourceKey) && signature.equals(other.signature);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 31 * sourceKey.hashCode() + signature.hashCode();
    }

    @Override
    public String toString() {
        return "DataCacheKey{sourceKey=" + sourceKey + ", signature=" + signature + '}';
    }
}
