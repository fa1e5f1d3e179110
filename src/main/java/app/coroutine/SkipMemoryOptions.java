/*
 * Lazily builds the Glide RequestOptions that InstalledPackageRepository uses for app icons. Each
 * instance is a no-argument function whose variant picks only the disk cache strategy. Every
 * result also skips the memory cache and sets AppIconModelLoader.isFromUpdaterOption to TRUE.
 */
package app.coroutine;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.appicon.AppIconModelLoader;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SkipMemoryOptions extends Lambda implements kotlin.jvm.functions.Function0 {

    public static final SkipMemoryOptions ALL;
    public static final SkipMemoryOptions FIRST;
    public static final SkipMemoryOptions NONE;

    static {
        // The first argument is the arity passed to Lambda. Variant 0 uses CachePolicy(0), variant 1
        // uses CachePolicy(1), and variant 2 uses the shared DiskCacheStrategy.ALL.
        ALL = new SkipMemoryOptions(0, 0);
        // FIRST is variant 1 and NONE is variant 2, with ALL above as variant 0, so NONE is the
        // one that gets DiskCacheStrategy.ALL.
        FIRST = new SkipMemoryOptions(0, 1);
        NONE = new SkipMemoryOptions(0, 2);
    }

    /**
     * Fixed at construction; any value other than 0 and 1 takes the DiskCacheStrategy.ALL branch.
     */
    public final int variant;

    public SkipMemoryOptions(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        com.bumptech.glide.request.BaseRequestOptions options;

        switch (variant) {
            case 0: {
                CachePolicy diskCachePolicy = new CachePolicy(0);
                options = ((com.bumptech.glide.request.RequestOptions) ((com.bumptech.glide.request.RequestOptions) new com.bumptech.glide.request.RequestOptions()
                        .set(AppIconModelLoader.isFromUpdaterOption, Boolean.TRUE))
                        .diskCacheStrategy(diskCachePolicy))
                        .skipMemoryCache(true);
                break;
            }

            case 1: {
                CachePolicy diskCachePolicy = new CachePolicy(1);
                options = ((com.bumptech.glide.request.RequestOptions) ((com.bumptech.glide.request.RequestOptions) new com.bumptech.glide.request.RequestOptions()
                        .set(AppIconModelLoader.isFromUpdaterOption, Boolean.TRUE))
                        .diskCacheStrategy(diskCachePolicy))
                        .skipMemoryCache(true);
                break;
            }

            default: {
                DiskCacheStrategy diskCachePolicy = DiskCacheStrategy.ALL;
                options = ((com.bumptech.glide.request.RequestOptions) ((com.bumptech.glide.request.RequestOptions) new com.bumptech.glide.request.RequestOptions()
                        .set(AppIconModelLoader.isFromUpdaterOption, Boolean.TRUE))
                        .diskCacheStrategy(diskCachePolicy))
                        .skipMemoryCache(true);
                break;
            }
        }

        // Rejects a null builder result before it is returned as the lazy value.
        Intrinsics.checkNotNullExpressionValue(options, "skipMemoryCache(...)");
        return (com.bumptech.glide.request.RequestOptions) options;
    }

}
