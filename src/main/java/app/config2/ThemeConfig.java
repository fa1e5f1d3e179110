/*
 * Resolves theme values once from a context and keeps them as final fields. These are one boolean
 * attribute defaulting to false, three color attributes each defaulting to 0 when unresolved, and
 * the display density.
 */
package app.config2;

import android.content.Context;

import app.helpers.AppHelpers;
import app.helpers2.NapHelpers;

public final class ThemeConfig {
    /**
     * Math.round(5.1) gives 5.
     */
    public static final int DEFAULT_ELEVATION = (int) Math.round(5.1000000000000005);
    public final boolean enabled;
    public final int primaryAttr;
    public final int secondaryAttr;
    public final int tertiaryAttr;
    public final float density;

    public ThemeConfig(Context context) {
        boolean resolveBooleanAttribute = NapHelpers.resolveBooleanAttribute(context, 2130969042, false);
        int resolveColorAttr = AppHelpers.resolveColorAttr(context, 2130969041, 0);
        int resolveColorAttr2 = AppHelpers.resolveColorAttr(context, 2130969040, 0);
        int resolveColorAttr3 = AppHelpers.resolveColorAttr(context, 2130968897, 0);
        // density is the display scale factor; for example, 2.0 when one dp is two pixels.
        float f = context.getResources().getDisplayMetrics().density;
        this.enabled = resolveBooleanAttribute;
        this.primaryAttr = resolveColorAttr;
        this.secondaryAttr = resolveColorAttr2;
        this.tertiaryAttr = resolveColorAttr3;
        this.density = f;
    }
}
