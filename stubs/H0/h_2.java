// Stand-in for the Play Billing client's internals, which talks to no store (see H0.b).
// The parameters of an acknowledge request (the public form is AcknowledgePurchaseParams).
package H0;

public final class h_2 {
    /** The purchase token. */
    public String d;
}
