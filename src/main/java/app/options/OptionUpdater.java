/*
 * Writes one option's key bytes and value into a MessageDigest; Options calls it once per stored
 * option.
 */
package app.options;

import java.security.MessageDigest;

public interface OptionUpdater {
    void update(byte[] keyBytes, Object value,
                MessageDigest messageDigest);
}
