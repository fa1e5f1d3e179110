/*
 * Image view that displays a tab's icon and keeps the tab through instance-state saving. It stores
 * the tab's categoryId in an IntSavedState around the parent state and resolves it back with
 * TabResolver.fromId on restore.
 */
package io.leao.nap.view.feed;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import widget.ImageViewBase;

import app.widget.IntSavedState;

import app.tabs3.Tab;
import app.tabs3.TabResolver;

public final class FeedIconImageView extends ImageViewBase {

	public Tab feedIcon;

	@SuppressWarnings("unused")
	public FeedIconImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs, 0);
	}

	public final Tab getFeedIcon() {
		return feedIcon;
	}

	@Override
	public final void onRestoreInstanceState(Parcelable state) {
		if (state instanceof IntSavedState) {
			IntSavedState savedState = (IntSavedState) state;
			super.onRestoreInstanceState(savedState.parentState);
			// A null value means no tab was saved; the current icon is then left as it is.
			if (savedState.value != null) {
				setFeedIcon(TabResolver.fromId(savedState.value));
			}
		} else {
			super.onRestoreInstanceState(state);
		}
	}

	@Override
	public final Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		if (superState == null) {
			return null;
		}
		IntSavedState savedState = new IntSavedState(superState);
		Tab feedIcon = this.feedIcon;
		savedState.value = (feedIcon != null) ? feedIcon.categoryId : null;
		return savedState;
	}

	/**
	 * Setting the same tab is a no-op. Null clears the drawable, and any other tab loads its
	 * titleResId as the image.
	 */
	public final void setFeedIcon(Tab feedIcon) {
		if (this.feedIcon != feedIcon) {
			this.feedIcon = feedIcon;

			if (feedIcon == null) {
				setImageDrawable(null);
			} else {
				setImageResource(feedIcon.titleResId);
			}
		}
	}
}
