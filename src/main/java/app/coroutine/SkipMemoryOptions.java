package app.coroutine;

import N0.n_2;

import app.appicon.AppIconModelLoader;

import h6.g_2;
import h6.h_2;

/**
 * Builds the three shared icon-loading option sets. Each one sets isFromUpdaterOption to true,
 * applies a cache policy through e() and finishes with s(). Only the policy differs.
 */
public final class SkipMemoryOptions extends h_2 implements g6.a_2 {

    public static final SkipMemoryOptions ALL;
    public static final SkipMemoryOptions FIRST;
    public static final SkipMemoryOptions NONE;

    static {
        // The first argument is the arity passed to h_2. Variant 0 uses CachePolicy(0), variant 1
        // uses CachePolicy(1), and variant 2 uses the shared n_2.a.
        ALL = new SkipMemoryOptions(0, 0);
        FIRST = new SkipMemoryOptions(0, 1);
        NONE = new SkipMemoryOptions(0, 2);
    }

    public final int variant;

    public SkipMemoryOptions(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }

    /**
     * A new options object is built on every call. The fields in InstalledPackageRepository cache
     * it with synchronizedLazy.
     */
    @Override
    public final Object b() {
        d1.a_2 options;

        switch (variant) {
            case 0: {
                CachePolicy diskCachePolicy = new CachePolicy(0);
                options = ((d1.d_2) ((d1.d_2) new d1.d_2()
                        .q(AppIconModelLoader.isFromUpdaterOption, Boolean.TRUE))
                        .e(diskCachePolicy))
                        .s();
                break;
            }

            case 1: {
                CachePolicy diskCachePolicy = new CachePolicy(1);
                options = ((d1.d_2) ((d1.d_2) new d1.d_2()
                        .q(AppIconModelLoader.isFromUpdaterOption, Boolean.TRUE))
                        .e(diskCachePolicy))
                        .s();
                break;
            }

            default: {
                n_2 diskCachePolicy = n_2.a;
                options = ((d1.d_2) ((d1.d_2) new d1.d_2()
                        .q(AppIconModelLoader.isFromUpdaterOption, Boolean.TRUE))
                        .e(diskCachePolicy))
                        .s();
                break;
            }
        }

        g_2.d(options, "skipMemoryCache(...)");
        return (d1.d_2) options;
    }

}
