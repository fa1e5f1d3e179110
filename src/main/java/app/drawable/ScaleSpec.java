package app.drawable;

import U5.d_2;

public final class ScaleSpec {

  /**
   * DEFAULT pairs 1f with a null dimension, unlike instances built from a dimension string.
   */
  public static final d_2
      DEFAULT = new d_2(1f, null);

  public final float width;
  public final float height;
  public final d_2 widthValue;
  public final d_2 heightValue;

  public ScaleSpec(float width, String widthDimension, float height, String heightDimension) {
    this.width = width;
    this.height = height;
    this.widthValue = new d_2(width, widthDimension);
    this.heightValue = new d_2(height, heightDimension);
  }
}
