// Stand-in for the Play Billing client's internals, which talks to no store (see H0.b).
// A product details query being built (the public form is QueryProductDetailsParams.Builder).
package J6;

public final class i_2 {
    /** The products (H0.r_2). */
    public Object e;

    public i_2(int unused) {
    }
}
