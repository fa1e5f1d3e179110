// Stand-in for the Play Billing client's internals, which talks to no store (see H0.b).
// A product query entry (the public form is QueryProductDetailsParams.Product).
package H0;

public final class r_2 {
    /** The product id. */
    public final String a;
    /** The product type. */
    public final String b;

    public r_2(q_2 builder) {
        this.a = builder.a;
        this.b = builder.b;
    }
}
