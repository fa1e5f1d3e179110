/*
 * A text view that can render its text as HTML. When the attribute flag is set, each setText
 * passes its text through formatHtml. formatHtml parses with Html.fromHtml on API 23 and below and
 * with ApiCompat.fromHtml above. The constructor reapplies the inflated text, because the
 * superclass constructor runs before formattingEnabled is set.
 */
package io.leao.nap.view;

import app.di.StyleableIds;

import app.compat.ApiCompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

public class HtmlTextView extends AppCompatTextView {
    public final boolean formattingEnabled;
    /**
     * Read from attribute index 0, defaulting to false.
     */
    public boolean textNeedsFormat;

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, android.R.attr.textViewStyle);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.HtmlTextView, android.R.attr.textViewStyle, 0);
            try {
                this.textNeedsFormat = a.getBoolean(0, this.textNeedsFormat);
            } finally {
                a.recycle();
            }
        }
        // Assigned after super, so setText calls made by the superclass constructor see false and
        // store the raw text.
        this.formattingEnabled = true;
        CharSequence text = getText();
        // Non-empty inflated text is set again so it now passes through formatHtml.
        if (text.length() > 0 && getTextNeedsFormat()) {
            setText(text);
        }
    }

    public boolean getTextNeedsFormat() {
        return this.textNeedsFormat;
    }

    public CharSequence formatHtml(CharSequence originalText) {
        // Without the flag the text is returned as is; with it, null stays null.
        if (this.textNeedsFormat) {
            if (originalText != null) {
                String source = originalText.toString();
                if (Build.VERSION.SDK_INT <= 23) {
                    originalText = Html.fromHtml(source);
                } else {
                    originalText = ApiCompat.fromHtml(source);
                }
            } else {
                originalText = null;
            }
        }
        return originalText;
    }

    @Override // android.widget.TextView
    public final void setText(CharSequence text, TextView.BufferType type) {
        if (this.formattingEnabled) {
            super.setText(formatHtml(text), type);
        } else {
            super.setText(text, type);
        }
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
}
