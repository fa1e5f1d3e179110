/*
 * Edit text that drops any selected range when it saves its state, and can replace its text with
 * all of that text selected.
 */
package io.leao.nap.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.jvm.internal.Intrinsics;

public class SelectionCompatEditText extends AppCompatEditText {
    public SelectionCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override // android.widget.TextView, android.view.View
    public final Parcelable onSaveInstanceState() {
        // A range collapses to a caret at the end before super saves, so a restored view comes
        // back with no selection.
        if (hasSelection()) {
            CharSequence text = getText();
            setSelection(text != null ? text.length() : 0);
        }
        return super.onSaveInstanceState();
    }

    public final void setTextAndSelect(CharSequence text) {
        super.setText(text);
        setSelection(0, text != null ? text.length() : 0);
    }
}
