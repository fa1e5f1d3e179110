package t6;

import g6.p_2;

public final class h_2 extends h6.h_2 implements p_2 {
    public static final h_2 e = new h_2(2);

    public h_2(int arity) {
        super(arity);
    }

    @Override
    public final Object l(Object acc, Object element) {
        return ((Number) acc).intValue() + 1;
    }
}
