// Stand-in for the Play Billing client's internals, which talks to no store (see H0.b).
// The subscription update parameters of a purchase flow (the public form is
// BillingFlowParams.SubscriptionUpdateParams), with its replacement mode.
package B1;

public final class f_2 {
    public final int a;

    public f_2(int replacementMode) {
        this.a = replacementMode;
    }
}
