/*
 * Exposes the InsetState field lookup as a static lazy built by AppUtils.synchronizedLazy around
 * the shared finder.
 */
package app.compat;

import app.helpers2.AppUtils;

public abstract class InsetFieldHolder {
    public static final kotlin.Lazy lazyInsetField = AppUtils.synchronizedLazy(InsetDrawableFieldFinder.instance);
}
