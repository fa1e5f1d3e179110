/*
 * A one-argument Kotlin function object whose behaviour depends on the selector fixed at
 * construction. The argument must be a Number. Selector 0 treats it as a theme attribute and
 * returns that dimension in pixels. Any other selector treats it as a resource id and returns the
 * color state list that ShortcutHelper resolves for it.
 */
package app.compat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import app.shortcuts.ShortcutHelper;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContextResolver extends Lambda implements Function1 {
    /**
     * Chooses the branch in invoke; only 0 differs from the rest.
     */
    public final int selector;
    public final Context context;

    public ContextResolver(Context context, int selector) {
        super(1);
        this.selector = selector;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj) {

        switch (selector) {
            case 0: {
                // The single-element array makes index 0 of the TypedArray refer to the requested
                // attribute.
                int[] attrs = {((Number) obj).intValue()};
                Context context = this.context;

                // This 56 sp value, converted to pixels, is returned when the theme does not
                // define the attribute.
                int defaultValue = AppUtilsKt.spToPx(context, 56);
                TypedArray a = context.obtainStyledAttributes(attrs);
                Intrinsics.checkNotNullExpressionValue(a, "obtainStyledAttributes(...)");

                try {
                    return a.getDimensionPixelSize(0, defaultValue);
                } finally {
                    // Recycling in finally releases the TypedArray even when reading the dimension
                    // throws.
                    a.recycle();
                }
            }
            case 1: {
                int targetResId = ((Number) obj).intValue();
                ColorStateList colorStateList = ShortcutHelper.resolveColorStateList(context, targetResId);
                return colorStateList;
            }
            // This matches case 1, so every selector other than 0 resolves a color state list.
            default: {
                int targetResId = ((Number) obj).intValue();
                ColorStateList colorStateList = ShortcutHelper.resolveColorStateList(context, targetResId);
                return colorStateList;
            }
        }
    }
}
