/*
 * Text view that puts a tag in front of its text, drawn with a rounded background span in its own
 * color. The tag text, colors and radius come from styled attributes in the constructor. Every
 * setText after that builds a spannable with the tag segment first.
 */
package io.leao.nap.view;

import app.di.StyleableIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;

import app.widget.RoundedBackgroundSpan;
import app.widget.TextSpannable;

public final class TagTextView extends AppCompatTextView {
    public String tagText;
    public final float tagRadius;
    public final int tagBackgroundColor;
    public final int tagTextColor;

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);
        Intrinsics.checkNotNullParameter(context, "context");
        if (attrs != null) {
            final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, StyleableIds.TagTextView, android.R.attr.textViewStyle, 0);
            Intrinsics.checkNotNullExpressionValue((Object) obtainStyledAttributes, "obtainStyledAttributes(...)");
            try {
                // Index 0 is the tag, 1 the background color (default 0), 2 the tag text color
                // (default is the current text color) and 3 the corner radius in pixels.
                this.tagText = obtainStyledAttributes.getString(0);
                this.tagTextColor = obtainStyledAttributes.getColor(2, this.getCurrentTextColor());
                this.tagBackgroundColor = obtainStyledAttributes.getColor(1, 0);
                this.tagRadius = obtainStyledAttributes.getDimensionPixelSize(3, 0);
            }
            finally {
                // Recycled in finally, so the array is returned even when reading fails.
                obtainStyledAttributes.recycle();
            }
            if (this.tagText != null) {
                this.setText(this.getText());
            }
        }
        else {
            this.tagTextColor = this.getCurrentTextColor();
            this.tagBackgroundColor = 0;
            this.tagRadius = 0.0f;
        }
    }

    @Override
    public final void setText(final CharSequence charSequence, final BufferType bufferType) {
        final String tagText = this.tagText;
        // Text set by the base constructor arrives before tagText is read; the constructor applies
        // it again once the tag is known.
        if (tagText == null) {
            super.setText(charSequence, bufferType);
        }
        else {
            String concat;
            SpannableString spannableString;
            if (charSequence instanceof TextSpannable) {
                // Tag text that is already built is passed on as is, so it is not prefixed a
                // second time.
                spannableString = (TextSpannable) charSequence;
            }
            else {
                // Narrow no-break spaces pad the tag, and its width is measured before the text is
                // added, so the background span covers only the tag. For example, the tag "NEW"
                // gives a 5-character segment spanning 0 to 5.
                concat = "\u202f" + tagText + "\u202f";
                final int length = concat.length();
                final float measureText = this.getPaint().measureText(concat);
                if (charSequence != null && charSequence.length() != 0) {
                    // A no-break space joins the tag and the text; empty or null text leaves only
                    // the tag.
                    concat = concat + '\u00a0' + charSequence;
                }
                final TextSpannable localTagSpannable = new TextSpannable(concat);
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so neither span grows when text is
                // inserted at its edges.
                localTagSpannable.setSpan((Object) new RoundedBackgroundSpan(measureText, this.tagRadius, this.tagBackgroundColor), 0, length, 33);
                localTagSpannable.setSpan((Object) new ForegroundColorSpan(this.tagTextColor), 0, length, 33);
                spannableString = localTagSpannable;
            }
            super.setText((CharSequence) spannableString, bufferType);
        }
    }
}
