/*
 * Glide disk-cache strategy used by the icon request options. Fetched source data may always be
 * written to the disk cache, transformed resources never are, and mode decides whether cached
 * source data is read back.
 */
package app.coroutine;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import kotlin.jvm.internal.Intrinsics;

/**
 * Only decodeCachedData() depends on mode: it returns true for mode 0 and false for any other
 * mode. decodeCachedResource() and isResourceCacheable() always return false, and
 * isDataCacheable() always returns true.
 */
public final class CachePolicy extends DiskCacheStrategy {

    /**
     * Set once by the constructor; SkipMemoryOptions passes 0 or 1.
     */
    public final int mode;

    public CachePolicy(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public final boolean decodeCachedData() {
        switch (mode) {
            case 0:
                return true;
            default:
                return false;
        }
    }

    /**
     * Always false, so no transformed resource is ever decoded from the disk cache under this
     * policy.
     */
    @Override
    public final boolean decodeCachedResource() {
        switch (mode) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    /**
     * Both branches run the Kotlin null check first, so a null dataSource throws instead of
     * returning true.
     */
    @Override
    public final boolean isDataCacheable(DataSource dataSource) {
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(dataSource, "dataSource");
                return true;
            }
            default: {
                Intrinsics.checkNotNullParameter(dataSource, "dataSource");
                return true;
            }
        }
    }

    /**
     * Likewise throws on a null dataSource or encodeStrategy before answering false.
     */
    @Override
    public final boolean isResourceCacheable(boolean isFromAlternateCacheKey, DataSource dataSource, EncodeStrategy encodeStrategy) {
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(dataSource, "dataSource");
                Intrinsics.checkNotNullParameter(encodeStrategy, "encodeStrategy");
                return false;
            }
            default: {
                Intrinsics.checkNotNullParameter(dataSource, "dataSource");
                Intrinsics.checkNotNullParameter(encodeStrategy, "encodeStrategy");
                return false;
            }
        }
    }
}
