/*
 * Shows a two-part button label, a title and a text1 line, built as one spannable string, where
 * each part has its own bold style, size scale and all-caps flag. The constructor reads these from
 * attributes, takes the view's transformation method and clears it from the view so that it can be
 * applied to each part, then builds the label. updateText joins the parts that are present with a
 * newline and styles each range through applyStyle. setTitle and setText1 rebuild the label only
 * when the value changes.
 */
package io.leao.nap.view;

import app.base.ButtonBase;
import app.di.StyleableIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.TransformationMethod;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import kotlin.jvm.internal.Intrinsics;

public final class TitleText1Button extends ButtonBase {
    public CharSequence title;
    public int titleStyle;
    public float titleSizeScale;
    public boolean titleAllCaps;
    public CharSequence text1;
    public int text1Style;
    public float text1SizeScale;
    public boolean text1AllCaps;
    public final TransformationMethod transformation;

    public TitleText1Button(Context ctx, AttributeSet attrs) {
        super(ctx, attrs, 2130968749);
        this.titleSizeScale = 1.0f;
        this.titleAllCaps = true;
        this.text1SizeScale = 1.0f;
        this.text1AllCaps = true;
        final TypedArray a = attrs == null ? null : ctx.obtainStyledAttributes(attrs,
                StyleableIds.TitleText1Button, 2130968749, 0);
        if (a != null) {
            try {
                this.title = a.getString(3);
                this.titleStyle = a.getInt(5, this.titleStyle);
                this.titleSizeScale = a.getFloat(4, 1.0f);
                this.titleAllCaps = a.getBoolean(7, true);
                this.text1 = a.getString(0);
                this.text1Style = a.getInt(2, this.text1Style);
                this.text1SizeScale = a.getFloat(1, 1.0f);
                this.text1AllCaps = a.getBoolean(6, true);
            } finally {
                a.recycle();
            }
        }
        // Taken before it is cleared, so updateText still has it even though the view no longer
        // applies it to the whole text.
        this.transformation = getTransformationMethod();
        // the transformation is applied per part in updateText()
        if (transformation != null) setTransformationMethod(null);
        updateText();
    }

    /**
     * Only a style equal to Typeface.BOLD adds a span; other style values are ignored, and a scale
     * of exactly 1.0 adds no size span.
     */
    public static void applyStyle(SpannableString span, int start, int end,
    int style, float scale) {
        if (style == Typeface.BOLD) {
            span.setSpan(new StyleSpan(Typeface.BOLD), start, end,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        if (scale != 1.0f) {
            span.setSpan(new RelativeSizeSpan(scale), start, end,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    public final void updateText() {
        CharSequence title = this.title;
        CharSequence text1 = this.text1;
        SpannableString span = null;
        TransformationMethod transformation = this.transformation;
        if (transformation != null) {
            // A part is transformed only when its all-caps flag is set; with no transformation,
            // both parts stay as given.
            if (titleAllCaps && title != null) {
                title = transformation.getTransformation(title, this);
            }
            if (text1AllCaps && text1 != null) {
                text1 = transformation.getTransformation(text1, this);
            }
        }
        if (title != null && text1 != null) {
            // titleEnd is taken after the transformation, so the ranges match the transformed
            // text. Example: "Play" and "Now" give "Play\nNow", styled over 0–4 and 5–8, with the
            // newline left unstyled.
            int titleEnd = title.length();
            span = new SpannableString(title + "\n" + text1);
            applyStyle(span, 0, titleEnd, titleStyle, titleSizeScale);
            applyStyle(span, titleEnd + 1, titleEnd + 1 + text1.length(),
                    text1Style, text1SizeScale);
        } else if (title != null) {
            span = new SpannableString(title);
            applyStyle(span, 0, title.length(), titleStyle, titleSizeScale);
        } else if (text1 != null) {
            span = new SpannableString(text1);
            applyStyle(span, 0, text1.length(), text1Style, text1SizeScale);
        }
        // When both parts are null, the text is set to null.
        this.setText(span);
    }

    public final CharSequence getTitle() {
        return this.title;
    }

    public final CharSequence getText1() {
        return this.text1;
    }

    public final void setTitle(CharSequence s) {
        // Intrinsics.areEqual compares with equals and handles null, so setting an equal value
        // skips the rebuild.
        if (!Intrinsics.areEqual(this.title, s)) {
            this.title = s;
            updateText();
        }
    }

    public final void setText1(CharSequence s) {
        if (!Intrinsics.areEqual(this.text1, s)) {
            this.text1 = s;
            updateText();
        }
    }
}
