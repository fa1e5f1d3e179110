/*
 * Text view that reads a line height from each text appearance style applied to it and sets it,
 * but only when a boolean theme flag resolves true. The style lookup tries two entries of a
 * styleable array in turn, follows theme attribute references, and keeps the first pixel size that
 * is not negative.
 */
package app.widget3;

import app.helpers2.NapHelpers;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;
import app.resources.AppStyleables;

/**
 * A TextView that applies the line height from its text appearance style.
 */
public final class LineHeightTextView extends AppCompatTextView {

    public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the first of the given attributes that resolves to a dimension, following theme
     * attribute references, or -1.
     */
    public static int resolveFirstDimensionPixelSize(Context context, TypedArray typedArray, int... attrs) {
        int value = -1;
        // The loop stops at the first index that gives a size of 0 or more; the values in attrs
        // are indices into typedArray, not attribute ids.
        for (int i = 0; i < attrs.length && value < 0; i++) {
            int attr = attrs[i];
            final TypedValue v = new TypedValue();
            // A TYPE_ATTRIBUTE value holds another attribute's id in data, and that id is resolved
            // against the current theme.
            if (typedArray.getValue(attr, v) && v.type == TypedValue.TYPE_ATTRIBUTE) {
                final TypedArray styleValueArray = context.getTheme().obtainStyledAttributes(
                        new int[]{v.data});
                value = styleValueArray.getDimensionPixelSize(0, -1);
                styleValueArray.recycle();
            } else {
                value = typedArray.getDimensionPixelSize(attr, -1);
            }
        }
        return value;
    }

    @Override
    public void setTextAppearance(Context context, int r) {
        super.setTextAppearance(context, r);
        if (NapHelpers.resolveBooleanAttribute(context, 2130969837, true)) {
            TypedArray array = context.getTheme().obtainStyledAttributes(r, AppStyleables.TEXT_APPEARANCE);
            int lineHeight = resolveFirstDimensionPixelSize(getContext(), array, 1, 2);
            array.recycle();
            // A result of 0 is still applied; only -1, meaning that neither entry resolved, is
            // skipped.
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }
}
