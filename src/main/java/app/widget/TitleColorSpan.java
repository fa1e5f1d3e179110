/*
 * Character style that colours text with its TitleBodyTextView's accent colour, read at each draw.
 */
package app.widget;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

import io.leao.nap.view.TitleBodyTextView;
import kotlin.jvm.internal.Intrinsics;

public final class TitleColorSpan extends CharacterStyle {

	@Override
	public final void updateDrawState(TextPaint tp) {
		Intrinsics.checkNotNullParameter(tp, "tp");
		final Integer colorPrimary = view.accentColor;
		// A null accent colour keeps the paint's current colour.
		if (colorPrimary != null) tp.setColor(colorPrimary);
	}

	public final TitleBodyTextView view;


	public TitleColorSpan(TitleBodyTextView tabLayout) {
		super();
		this.view = tabLayout;
		} // end constructor

	} // end class
