// Stand-in for the Play Billing client's internals, which talks to no store (see H0.b).
// The answer to an acknowledge request: its result and the purchase token.
package H0;

public final class i_2 {
    public final g_2 a;
    public final String b;

    public i_2(g_2 result, String purchaseToken) {
        this.a = result;
        this.b = purchaseToken;
    }
}
