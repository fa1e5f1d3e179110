/*
 * Holds a reusable Path, several Paints and shared gradient stop and colour arrays for drawing a
 * shadow. Three alpha variants of one base colour are prepared at construction.
 */
package shadow;

import androidx.core.graphics.ColorUtils;

import android.graphics.Paint;
import android.graphics.Path;

public final class ShadowPaints {
  public final Path shadowPath;
  public final Paint clearPaint;
  public final Paint edgePaint;
  public final Paint cornerPaint;
  public final Paint shadowPaint;
  /**
   * Each colour array matches its stop array in length, three and four, and starts zeroed.
   */
  public static final float[] ambientStops = { 0.0f, 0.5f, 1.0f };
  public static final float[] spotStops = { 0.0f, 0.0f, 0.5f, 1.0f };
  public static final int[] ambientColors = new int[3];
  public static final int[] spotColors = new int[4];

  public ShadowPaints() {
    this.shadowPath = new Path();
    Paint paint = new Paint();
    this.shadowPaint = paint;
    // Each value keeps the base colour and replaces its alpha with the given one. shadowPaint
    // starts with the first value.
    this.ambientAlpha 		= ColorUtils.setAlphaComponent(-16777216, 68);
    this.spotAlpha 			= ColorUtils.setAlphaComponent(-16777216, 20);
    this.penumbraAlpha 	= ColorUtils.setAlphaComponent(-16777216, 0);
    paint.setColor(this.ambientAlpha);
    Paint paint2 = new Paint();
    this.clearPaint = paint2;
    paint2.setColor(0);
    this.edgePaint 	= new Paint(4);
    this.edgePaint.setStyle(Paint.Style.FILL);
    // Copies edgePaint's flags and fill style as they are at this point. Later changes to either
    // paint do not carry over.
    this.cornerPaint = new Paint(this.edgePaint);
  }

  public int 	ambientAlpha;
  public int 	spotAlpha;
  public int 	penumbraAlpha;
}
