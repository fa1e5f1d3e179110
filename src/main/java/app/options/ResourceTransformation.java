package app.options;

import com.bumptech.glide.load.engine.Resource;

/**
 * Transforms a resource; also serves as a cache key.
 */
public interface ResourceTransformation extends CacheKey {

  /**
   * As a CacheKey, equal transformations should write equal digest bytes.
   */
  Resource transform(
      com.bumptech.glide.GlideContext glideContext,
      Resource resource,
      int outWidth,
      int outHeight);
}
