/*
 * SpannableString subclass adding nothing to copying the source text and its spans.
 */
package app.widget;

import android.text.SpannableString;

public final class TextSpannable extends SpannableString {

	public TextSpannable(CharSequence source) {
		super(source);
	}
}
