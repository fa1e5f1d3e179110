/*
 * Empty-view variant that only swaps the inflated layout for the HTML empty layout.
 */
package io.leao.nap.view.empty;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.leao.nap.R;

public final class EmptyHtmlView extends EmptyView {

	@SuppressWarnings("unused")
	public EmptyHtmlView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public int getEmptyViewLayoutResId() {
		return R.layout.empty_html_layout;
	}
}
