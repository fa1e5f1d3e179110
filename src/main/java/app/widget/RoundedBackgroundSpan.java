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
		// Fills only a strip padding pixels wide from the line's left edge; right is not used.
		// Example: left 0 and padding 8 fill x 0 to 8.
		canvas.drawRoundRect((float) left, (float)top, (float)(padding + (float) left), (float)bottom, radius, radius, paint);
	}

	public final float radius;

	public final float padding;

	public final int color;

	public RoundedBackgroundSpan(float padding, float radius, int backgroundColor) {
		super();
		this.color = backgroundColor;
		this.padding = padding;
		this.radius = radius;
		
		} // end constructor

	
	} // end class
