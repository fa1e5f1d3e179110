/*
 * Two-argument function that ignores the element and returns the accumulator plus one, so folding
 * with it from 0 counts elements.
 */
package t6;

import kotlin.jvm.functions.Function2;

public final class h_2 extends kotlin.jvm.internal.Lambda implements Function2 {
    public static final h_2 e = new h_2(2);

    public h_2(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object acc, Object element) {
        return ((Number) acc).intValue() + 1;
    }
}
