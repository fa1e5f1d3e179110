/*
 * Text view showing a tab-title chip whose choice survives state saving. The chip is stored as its
 * enum ordinal in an IntSavedState that wraps the parent state. Restoring maps the ordinal back
 * through TabTitle.values() and reapplies it via setFeedChip.
 */
package io.leao.nap.view.feed;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.appcompat.widget.AppCompatTextView;

import app.widget.IntSavedState;

import app.tabs3.TabTitle;

public final class FeedChipTextView extends AppCompatTextView {

	public TabTitle feedChip;

	@SuppressWarnings("unused")
	public FeedChipTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs, android.R.attr.textViewStyle);
	}

	public final TabTitle getFeedChip() {
		return feedChip;
	}

	@Override
	public final void onRestoreInstanceState(Parcelable state) {
		if (state instanceof IntSavedState) {
			IntSavedState savedState = (IntSavedState) state;
			super.onRestoreInstanceState(savedState.parentState);
			if (savedState.value != null) {
				// The ordinal depends on enum declaration order, so reordering TabTitle changes
				// which chip a saved state restores.
				setFeedChip(TabTitle.values()[savedState.value]);
			}
		} else {
			super.onRestoreInstanceState(state);
		}
	}

	@Override
	public final Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		// With no parent state nothing is saved, so the chip is not restored either.
		if (superState == null) {
			return null;
		}
		IntSavedState savedState = new IntSavedState(superState);
		TabTitle feedChip = this.feedChip;
		savedState.value = (feedChip != null) ? feedChip.ordinal() : null;
		return savedState;
	}

	public final void setFeedChip(TabTitle feedChip) {
		if (this.feedChip != feedChip) {
			this.feedChip = feedChip;

			if (feedChip == null) {
				setText(null);
			} else {
				setText(feedChip.titleResId);
			}
		}
	}
}
