/*
 * Switch whose setChecked ignores calls that would not change the checked state.
 */
package io.leao.nap.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import kotlin.jvm.internal.Intrinsics;

public class SmoothSwitchCompat extends SwitchCompat {
    public SmoothSwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override // androidx.appcompat.widget.SwitchCompat, android.widget.Checkable
    public void setChecked(boolean z) {
        // Only a real change reaches SwitchCompat.setChecked, so setting the current value again
        // never gets there.
        if (z != isChecked()) {
            super.setChecked(z);
        }
    }
}
