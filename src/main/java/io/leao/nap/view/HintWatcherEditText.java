/*
 * An edit text whose hint survives instance-state saving. onSaveInstanceState wraps the superclass
 * state in a HintSavedState that carries the hint as a string. onRestoreInstanceState unwraps it
 * and reapplies the hint.
 */
package io.leao.nap.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;

import widget.BaseHintEditText;
import widget.HintSavedState;

public final class HintWatcherEditText extends BaseHintEditText {
    public HintWatcherEditText(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // saveHint is a base-class flag, switched on at construction.
        this.saveHint = true;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        if (state instanceof HintSavedState) {
            HintSavedState hintState = (HintSavedState) state;
            super.onRestoreInstanceState(hintState.superState);
            // A null saved hint leaves the current hint unchanged.
            if (hintState.hint != null) {
                setHint(hintState.hint);
                return;
            }
            return;
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        // Without superclass state nothing is saved, the hint included.
        if (parcelable == null) {
            return null;
        }
        HintSavedState hintState = new HintSavedState(parcelable);
        CharSequence hint = getHint();
        hintState.hint = hint != null ? hint.toString() : null;
        return hintState;
    }
}
