// Stand-in for the Play Billing client's internals, which talks to no store (see H0.b).
// One product of a purchase flow (the public form is BillingFlowParams.ProductDetailsParams).
package H0;

import com.android.billingclient.api.ProductDetails;

public final class e {
    public final ProductDetails a;
    /** The offer token. */
    public final String b;

    public e(A1.g_2 builder) {
        this.a = builder.e;
        this.b = builder.f;
    }
}
