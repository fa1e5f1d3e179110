package app.ui2;

public final class NoOpItemHandler extends h6.h_2 implements g6.l_2 {
    /**
     * Shared instance. m ignores its item and returns the unit value.
     */
    public static final NoOpItemHandler INSTANCE = new NoOpItemHandler(1);

    public NoOpItemHandler(int arity) {
        super(arity);
    }

    /* ---------------- no-op item handler ---------------- */
    @Override
    public final Object m(Object item) {
        return U5.h_2.a;
    }
}
