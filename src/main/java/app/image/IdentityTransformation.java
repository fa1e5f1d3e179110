/*
 * Supplies a shared no-op transformation: transform returns the same resource whatever the target
 * width and height, and updateDiskCacheKey adds nothing to the digest, so cache keys are
 * unaffected.
 */
package app.image;

import app.options.ResourceTransformation;
import com.bumptech.glide.GlideContext;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public final class IdentityTransformation implements ResourceTransformation {
    public static final IdentityTransformation INSTANCE = new IdentityTransformation();
    @Override // app.options.ResourceTransformation
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }
    @Override // app.options.ResourceTransformation
    public final Resource transform(GlideContext context, Resource resource, int width, int height) {
        return resource;
    }
}
