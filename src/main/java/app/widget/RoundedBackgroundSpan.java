package app.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

import kotlin.jvm.internal.Intrinsics;

public final class RoundedBackgroundSpan implements LineBackgroundSpan {

	@Override
	public final void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline, int bottom, CharSequence text, int start, int end, int lineNumber) {
		Intrinsics.checkNotNullParameter(canvas, "canvas");
		Intrinsics.checkNotNullParameter(paint, "paint");
		Intrinsics.checkNotNullParameter(text, "text");
		paint.setColor(color);
		// Fills only a strip width pixels wide from the line's left edge, behind the tag; right is not used.
		// Example: left 0 and width 8 fill x 0 to 8.
		canvas.drawRoundRect((float) left, (float)top, width + left, (float)bottom, radius, radius, paint);
	}

	public final float radius;

	public final float width;

	public final int color;

	public RoundedBackgroundSpan(float width, float radius, int backgroundColor) {
		super();
		this.color = backgroundColor;
		this.width = width;
		this.radius = radius;
		
		} // end constructor

	
	} // end class
