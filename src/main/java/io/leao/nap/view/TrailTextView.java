/*
 * Changes the size of the end of its text: when a trail string is set, setText finds its last
 * occurrence and applies a RelativeSizeSpan of trailScale from there to the end of the text. The
 * trail settings are read from attributes only after the superclass constructor has run. For that
 * reason, the constructor sets any text from that constructor again once the settings are known.
 */
package io.leao.nap.view;

import androidx.appcompat.widget.AppCompatTextView;
import app.di.StyleableIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

/**
 * A text view which scales the text from the last occurrence of a trail string to its end.
 */
public final class TrailTextView extends AppCompatTextView {
    public float trailScale;
    public String trailString;
    /**
     * Stays false while the superclass constructor runs, because it is assigned only afterwards,
     * so setText calls from there pass text through unformatted.
     */
    public final boolean formatEnabled;

    public TrailTextView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs, android.R.attr.textViewStyle);
        trailScale = 1f;
        final TypedArray a = attrs == null ? null : ctx.obtainStyledAttributes(attrs,
                StyleableIds.TrailTextView, android.R.attr.textViewStyle, 0);
        if (a != null) {
            try {
                trailScale = a.getFloat(0, 1f);
                trailString = a.getString(1);
            } finally {
                a.recycle();
            }
        }
        formatEnabled = true;
        CharSequence text = this.getText();
        Intrinsics.checkNotNull(text);
        // The text is set again only when it is non-empty and the scale differs from 1 with a
        // trail string present.
        if (text.length() > 0 && getTextNeedsFormat()) {
            // text set during the super constructor was not formatted yet
            setText(text);
        }
    }

    private final boolean getTextNeedsFormat() {
        return trailScale != 1f && trailString != null;
    }

    @Override
    public final void setText(CharSequence val, TextView.BufferType type) {
        if (formatEnabled) {
            String stringToFormat = trailString;
            if (stringToFormat != null && val != null && val.length() != 0) {
                int indexArg = 6;
                // indexArg 6 has bit 2 set, so the search starts at the text's last index and
                // finds the last occurrence.
                int startIndexOfLast = (indexArg & 2) != 0 ? StringsKt.getLastIndex(val) : 0;
                int lastIndexOf = val instanceof String ? ((String) val).lastIndexOf(stringToFormat, startIndexOfLast) :
                        StringsKt.lastIndexOf(val, stringToFormat, startIndexOfLast, false);
                // Text without the trail string is passed on unchanged.
                if (lastIndexOf < 0) {
                } else {
                    // A SpannableString argument gets the span added to that same object; any
                    // other text is copied into a new SpannableString. Example: "12kg" with trail
                    // "kg" is found at 2, and the span covers 2–4.
                    SpannableString spannableString = (val instanceof SpannableString) ?
                            (SpannableString) val : null;
                    spannableString = spannableString == null ? new SpannableString(val) : spannableString;
                    spannableString.setSpan(new RelativeSizeSpan(trailScale), lastIndexOf,
                            val.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    val = spannableString;
                }
            }
            super.setText(val, type);
        } else {
            super.setText(val, type);
        }
    }
}
