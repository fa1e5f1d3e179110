// Stand-in for the Play Billing client's internals, which talks to no store (see H0.b).
// The results the client reports, one for each way a request can end.
package H0;

import com.android.billingclient.api.BillingClient.BillingResponseCode;

public final class v_2 {
    public static final g_2 b = new g_2(BillingResponseCode.DEVELOPER_ERROR, "Pending purchases are not enabled for this client.");
    public static final g_2 c = new g_2(BillingResponseCode.BILLING_UNAVAILABLE, "Billing service unavailable on device.");
    public static final g_2 f = new g_2(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support extra params.");
    public static final g_2 g = new g_2(BillingResponseCode.DEVELOPER_ERROR, "Invalid purchase token.");
    public static final g_2 i = new g_2(BillingResponseCode.OK, "");
    public static final g_2 j = new g_2(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected.");
    public static final g_2 k = new g_2(BillingResponseCode.SERVICE_TIMEOUT, "Timeout communicating with service.");
    public static final g_2 l = new g_2(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support subscriptions.");
    public static final g_2 m = new g_2(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support multi-item purchases.");
    public static final g_2 n = new g_2(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support offer id token.");
    public static final g_2 o = new g_2(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Client does not support ProductDetails.");

    private v_2() {
    }
}
