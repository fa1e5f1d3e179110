/*
 * Finds, through reflection, the mDrawable field of InsetDrawable's nested InsetState class and
 * opens it for access; any failure along the way yields null instead of an exception.
 */
package app.compat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.lang.reflect.Field;
import java.util.NoSuchElementException;

public final class InsetDrawableFieldFinder extends Lambda implements kotlin.jvm.functions.Function0 {
    /**
     * Shared zero-arity instance, the form InsetFieldHolder hands to its lazy.
     */
    public static final InsetDrawableFieldFinder instance = new InsetDrawableFieldFinder(0);

    public InsetDrawableFieldFinder(int arity) {
        super(arity);
    }

    // Looks up the hidden InsetDrawable.InsetState.mDrawable field; null when unavailable.
    @Override
    public final Object invoke() {
        Field field = null;
        try {
            Class[] declaredClasses = Class.forName("android.graphics.drawable.InsetDrawable").getDeclaredClasses();
            Intrinsics.checkNotNull(declaredClasses);
            // Nested classes are matched by simple name, so the first one called InsetState wins.
            for (Class<?> cls : declaredClasses) {
                if (cls.getSimpleName().equals("InsetState")) {
                    Field declaredField = cls.getDeclaredField("mDrawable");
                    if (declaredField != null) {
                        declaredField.setAccessible(true);
                    }
                    return declaredField;
                }
            }
            // Reached when no nested class matches. The catch below turns this into a null result,
            // as it does for a missing field or a refused setAccessible.
            throw new NoSuchElementException("Array contains no element matching the predicate.");
        } catch (Exception ignored) {
            return field;
        }
    }
}
