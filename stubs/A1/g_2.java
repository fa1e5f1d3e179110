// Stand-in for the Play Billing client's internals, which talks to no store (see H0.b).
// One product of a purchase flow being built (the public form is
// BillingFlowParams.ProductDetailsParams.Builder).
package A1;

import com.android.billingclient.api.ProductDetails;

public final class g_2 {
    public ProductDetails e;
    /** The offer token. */
    public String f;

    public g_2(int unused, boolean unused2) {
    }
}
