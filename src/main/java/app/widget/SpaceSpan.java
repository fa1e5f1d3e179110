/*
 * Replacement span that turns the text it covers into a blank gap.
 */
package app.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import kotlin.jvm.internal.Intrinsics;

public final class SpaceSpan extends ReplacementSpan {
	/** Width reported for the replaced text; nothing is drawn. */
	public int width;

	@Override
	public final void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
		Intrinsics.checkNotNullParameter(canvas, "canvas");
		Intrinsics.checkNotNullParameter(paint, "paint");
	}

	@Override
	public final int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
		Intrinsics.checkNotNullParameter(paint, "paint");
		// The same width is returned whatever text or paint is passed; 0 collapses the covered
		// text.
		return width;
	}

	}
