// Stand-in for the Play Billing client's internals, which talks to no store (see H0.b).
// Builds the billing log event the client writes for a failed request.
package I0;

import H0.g_2;

public final class a_2 {
    private a_2() {
    }

    /** reason: why the request failed; operation: which request (2 purchase flow, 3 consume, 4 acknowledge, 7 product details). */
    public static String t0(int reason, int operation, g_2 result) {
        return "billing request failed: reason " + reason + ", operation " + operation
                + ", response " + result.b + " (" + result.c + ")";
    }
}
