/*
 * Mutable hue, saturation, lightness and two alpha values for one colour.
 */
package color;

public final class HslColor {
  public float saturation;
  public float hue;
  public float lightness;
  public double maxAlpha;
  public double alpha;
}
