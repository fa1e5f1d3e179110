/*
 * Declares a key that writes itself into a MessageDigest; CHARSET is the UTF-8 charset Options
 * uses for option key bytes.
 */
package app.options;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface CacheKey {
    Charset CHARSET = Charset.forName("UTF-8");

    void updateDiskCacheKey(MessageDigest messageDigest);

    @Override
    boolean equals(Object o);

    @Override
    int hashCode();
}
