// Stand-in for the Play Billing client's internals, which talks to no store (see H0.b).
// A product query entry being built (the public form is QueryProductDetailsParams.Product.Builder).
package H0;

public final class q_2 {
    /** The product id. */
    public String a;
    /** The product type. */
    public String b;
}
