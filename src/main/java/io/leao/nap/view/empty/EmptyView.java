/*
 * Scroll view that inflates an empty-state layout as its only child and fills in a title and a
 * secondary text from string resources. The layout id comes from an overridable method, and the
 * initial ids come from XML attributes. Both setters do nothing when the id is unchanged.
 */
package io.leao.nap.view.empty;

import app.di.StyleableIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import io.leao.nap.R;

import app.compat.AppUtilsKt;

public class EmptyView extends ScrollView {

	@NonNull
	public final EmptyLayout emptyLayout;

	/**
	 * -1 means no resource. Because both fields start at -1, an absent attribute is a no-op and
	 * leaves the inflated text as it is.
	 */
	public int titleResId = -1;
	public int text1ResId = -1;

	@SuppressWarnings("unused")
	public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs, android.R.attr.scrollViewStyle);

		// Runs during construction, so an override cannot use its own class's fields. The inflated
		// root must be an EmptyLayout for the cast below.
		AppUtilsKt.inflateAndAdd(this, getEmptyViewLayoutResId());
		emptyLayout = (EmptyLayout) getChildAt(0);

		setFillViewport(true);

		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.emptyView, android.R.attr.scrollViewStyle, 0);
			try {
				setTitleResId(a.getResourceId(1, -1));
				setText1ResId(a.getResourceId(0, -1));
			} finally {
				a.recycle();
			}
		}
	}

	@LayoutRes
	public int getEmptyViewLayoutResId() {
		return R.layout.empty_layout;
	}

	public final int getText1ResId() {
		return text1ResId;
	}

	public final int getTitleResId() {
		return titleResId;
	}

	public final void setText1ResId(@StringRes int text1ResId) {
		if (this.text1ResId != text1ResId) {
			this.text1ResId = text1ResId;

			EmptyLayout emptyLayout = this.emptyLayout;
			// -1 hides the text view; any other id sets the loaded string and makes the view
			// visible again.
			if (text1ResId == -1) {
				TextView text1TextView = emptyLayout.getText1TextView();
				text1TextView.setVisibility(GONE);
			} else {
				String text = AppUtilsKt.getStringOrNull(getContext(), text1ResId);

				TextView text1TextView = emptyLayout.getText1TextView();
				text1TextView.setText(text);
				text1TextView.setVisibility(VISIBLE);
			}
		}
	}

	public final void setTitleResId(@StringRes int titleResId) {
		if (this.titleResId != titleResId) {
			this.titleResId = titleResId;

			String title = AppUtilsKt.getStringOrNull(getContext(), titleResId);

			TextView titleTextView = emptyLayout.getTitleTextView();
			titleTextView.setText(title);
		}
	}
}
