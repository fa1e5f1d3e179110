/*
 * Pairs a drawable with an int index; the constructor takes the drawable first.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

public final class IndexedDrawable {
  public final int index;
  public final Drawable drawable;

  public IndexedDrawable(Drawable drawable, int index) {
    this.index = index;
    this.drawable = drawable;
  }
}
