/*
 * Draws one stroked path centred in its bounds. draw moves the bar end points toward the arrow's
 * by the clamped progress and rotates the whole path by (progress − 1) half turns. At progress 0
 * the path turns by −180°, and the bars look the same upside down; at 1 it turns by 0°.
 */
package app.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The drawer indicator: three bars (progress 0) that turn into an arrow pointing to the start
 * (progress 1). The caller sets progress, mirrored and the paint's colour, then invalidates.
 */
public class ArrowDrawable extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 0 shows the bars, 1 the arrow. */
    public float progress;
    /** Turns the other way while the arrow goes back to bars. */
    public boolean mirrored;

    /**
     * All lengths are in pixels, dp times the density, fixed at construction.
     */
    private final float size;
    private final float barLength;
    private final float gap;
    private final float headLength;
    private final float shaftLength;
    private final Path path = new Path();

    public ArrowDrawable(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        size = 24 * density;
        barLength = 18 * density;
        gap = 5 * density;
        headLength = 8 * density;
        shaftLength = 16 * density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.MITER);
        paint.setStrokeCap(Paint.Cap.BUTT);
        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.WHITE);
    }

    private static float lerp(float from, float to, float t) {
        return from + (to - from) * t;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Clamping keeps progress outside 0..1 from overshooting the bar or arrow shape.
        float t = Math.max(0f, Math.min(1f, progress));
        float shaft = lerp(barLength, shaftLength, t);
        // 0.7071 is cos 45°, so each head stroke leaves the tip at 45°; at density 1 the shaft is
        // 16 and headX = −8 + 5.66 = −2.34, headY = 5.66.
        float headX = -shaft / 2 + headLength * 0.7071f;
        float headY = headLength * 0.7071f;
        // The one Path is reused on every draw instead of being allocated anew.
        path.rewind();
        // middle bar, then the top and bottom bars that become the arrow head
        path.moveTo(-shaft / 2, 0);
        path.lineTo(shaft / 2, 0);
        path.moveTo(lerp(-barLength / 2, -shaft / 2, t), lerp(-gap, 0, t));
        path.lineTo(lerp(barLength / 2, headX, t), lerp(-gap, -headY, t));
        path.moveTo(lerp(-barLength / 2, -shaft / 2, t), lerp(gap, 0, t));
        path.lineTo(lerp(barLength / 2, headX, t), lerp(gap, headY, t));
        canvas.save();
        canvas.translate(bounds.exactCenterX(), bounds.exactCenterY());
        // With progress 0.5 the path turns by −90°, or by +90° when mirrored, so mirrored reverses
        // the direction of the spin.
        canvas.rotate((t - 1) * 180 * (mirrored ? -1 : 1));
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        // Skips the redraw when the alpha does not change.
        if (alpha != paint.getAlpha()) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Anti-aliased strokes leave partly covered pixels, so the drawable never reports itself
        // as opaque.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        // The 24 dp size is cut to whole pixels, for example 63 at density 2.625.
        return (int) size;
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) size;
    }
}
