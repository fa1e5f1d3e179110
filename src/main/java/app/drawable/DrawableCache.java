/*
 * Holds a sizes array, a concurrent map and a volatile drawable; the constructor stores sizes and
 * starts the map empty.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import java.util.concurrent.ConcurrentHashMap;

public final class DrawableCache {

  public final int[] sizes;
  public final ConcurrentHashMap cache;
  public volatile Drawable cachedDrawable;

  public DrawableCache(int[] sizes) {
    this.sizes = sizes;
    this.cache = new ConcurrentHashMap<>();
  }
}
