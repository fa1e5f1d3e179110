// Stand-in for the Play Billing client's internals, which talks to no store (see H0.b).
// The result of a billing request (the public form is com.android.billingclient.api.BillingResult).
package H0;

import com.android.billingclient.api.BillingResult;

public final class g_2 {

    /** Builds a result from its response code and debug message. */
    public static final class Builder {
        public int b;
        public String c = "";

        public g_2 a() {
            return new g_2(b, c);
        }
    }

    /** The response code (BillingClient.BillingResponseCode). */
    public int b;
    /** The debug message. */
    public String c;

    g_2(int responseCode, String debugMessage) {
        this.b = responseCode;
        this.c = debugMessage;
    }

    public static Builder b() {
        return new Builder();
    }

    public BillingResult toBillingResult() {
        return BillingResult.newBuilder().setResponseCode(b).setDebugMessage(c).build();
    }
}
