// Stand-in for the Play Billing client's internals, which talks to no store (see H0.b).
// A product details query (the public form is QueryProductDetailsParams).
package D0;

import J6.i_2;

public final class g_2 {
    /** The products (H0.r_2). */
    public final Object a;

    public g_2(i_2 builder) {
        this.a = builder.e;
    }
}
