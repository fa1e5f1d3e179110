/*
 * Provides a one-argument function that ignores its item and returns Unit, for clicks that have
 * nothing to do.
 */
package app.ui2;

public final class NoOpItemHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * One shared instance with arity 1, so callers need not allocate a new one per click.
     */
    public static final NoOpItemHandler INSTANCE = new NoOpItemHandler(1);

    public NoOpItemHandler(int arity) {
        super(arity);
    }

    /* ---------------- no-op item handler ---------------- */
    @Override
    public final Object invoke(Object item) {
        return kotlin.Unit.INSTANCE;
    }
}
