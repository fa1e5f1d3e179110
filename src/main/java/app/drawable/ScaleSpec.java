/*
 * Keeps width and height both as floats and as pairs of value and dimension name; DEFAULT pairs a
 * scale of 1 with a null dimension.
 */
package app.drawable;

import kotlin.Pair;

public final class ScaleSpec {

  public static final Pair
      DEFAULT = new Pair(1f, null);

  public final float width;
  public final float height;
  public final Pair widthValue;
  public final Pair heightValue;

  public ScaleSpec(float width, String widthDimension, float height, String heightDimension) {
    this.width = width;
    this.height = height;
    this.widthValue = new Pair(width, widthDimension);
    this.heightValue = new Pair(height, heightDimension);
  }
}
