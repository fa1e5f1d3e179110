package app.image;

import app.options.ResourceTransformation;
import com.bumptech.glide.GlideContext;
import engine.ImageResource;

import java.security.MessageDigest;

/**
 * Returns the resource unchanged and adds nothing to the disk cache key, so cached output is the
 * same as without it.
 */
public final class IdentityTransformation implements ResourceTransformation {
    public static final IdentityTransformation INSTANCE = new IdentityTransformation();
    @Override // app.options.ResourceTransformation
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }
    @Override // app.options.ResourceTransformation
    public final ImageResource transform(GlideContext context, ImageResource resource, int width, int height) {
        return resource;
    }
}
