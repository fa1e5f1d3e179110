/*
 * A TextBuffer that can cut its text after a measured width and end the visible part with an
 * ellipsis character. measureBreak sets breakIndex, and visibleLength and getChars then use it.
 */
package app.widget;

import android.text.TextPaint;

import app.focus.TextBuffer;
import kotlin.jvm.internal.Intrinsics;

public final class EllipsizingText extends TextBuffer {

	public Integer breakIndex;

	@Override
	public final int visibleLength() {
		final Integer breakIndex = this.breakIndex;
		return (breakIndex != null) ? breakIndex : text.length();
	}

	@Override
	public final void getChars(int start, int end, char[] dest, int destStart) {
		Intrinsics.checkNotNullParameter(dest, "dest");
		super.getChars(start, end, dest, destStart);
		final Integer breakIndex = this.breakIndex;

		// Replace the last copied character at the break with an ellipsis.
		if (breakIndex != null && end == breakIndex) {
			// Example: breakIndex 5 and a copy of 0 to 5 put the ellipsis at dest[destStart + 4].
			dest[((end - start) - 1) + destStart] = '\u2026';
		} // end if

	} // end method

	public final void measureBreak(TextPaint paint, int maxWidth, float indicatorWidth) {
		Integer newBreakIndex = null;

		final int length = text.length();
		final int breakIndex = paint.breakText((CharSequence) this, 0, length, true, maxWidth - indicatorWidth, null);
		// A full fit leaves breakIndex null; otherwise one character more than fits is kept for
		// the ellipsis. Example: 7 of 10 chars fit, breakIndex 8.
		if (breakIndex < length) {
			newBreakIndex = breakIndex + 1;
		} // end if

		this.breakIndex = newBreakIndex;

	} // end method


	public EllipsizingText() {
		super();

		this.text = "";
		this.firstChars = TextBuffer.DEFAULT_FIRST_CHARS;
		this.secondChars = TextBuffer.DEFAULT_SECOND_CHARS;

	} // end constructor

	} // end class
