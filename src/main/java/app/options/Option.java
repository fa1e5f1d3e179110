/*
 * Names one option by a non-empty string key, with a default value and an updater that writes it
 * into a digest; equality and hashing use the key alone, so two options with the same key and
 * different values are equal.
 */
package app.options;

import android.text.TextUtils;

import java.security.MessageDigest;

public final class Option {
    public final Object value;

    public static final OptionUpdater EMPTY_UPDATER =
            new OptionUpdater() {
                @Override
                public void update(
                        byte[] keyBytes, Object value, MessageDigest messageDigest) {

                    // Do nothing.
                }
            };

    /**
     * Filled lazily by Options.updateDiskCacheKey; volatile so bytes computed on one thread are
     * seen by others.
     */
    public volatile byte[] keyBytes;
    public final OptionUpdater updater;
    public final String key;

    public Option(String key, Object value, OptionUpdater updater) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        } else {
            this.key = key;
            this.value = value;
            this.updater = updater;
        }
    }

    /**
     * Note the argument order, value then key; the option gets EMPTY_UPDATER and so adds nothing
     * to a digest.
     */
    public static Option OF(Object value, String key) {
        return new Option(key, value, EMPTY_UPDATER);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Option) {
            Option other = (Option) o;
            return key.equals(other.key);
        }

        return false;
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }

    @Override
    public final String toString() {
        return "Option{key='" + key + "'" +
                '}';
    }
}
