// Stand-in for the Play Billing client's internals, which talks to no store (see H0.b).
// The parameters of a purchase flow being built (the public form is BillingFlowParams.Builder).
package H0;

public final class f_2 {
    /** Whether the first product names a package. */
    public boolean a;
    /** The subscription update parameters. */
    public Object b;
    /** The products (H0.e). */
    public Object c;
    /** The legacy SKU entries. */
    public Object d;
}
