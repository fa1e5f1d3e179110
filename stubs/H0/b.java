// Stand-in for the Play Billing client's internals (the client implementation that the billing code
// reaches under its shrunk name H0.b): billing services are not rebuilt here, and this client talks
// to no store. It never connects: a connection attempt reports billing unavailable, every request
// answers "service disconnected" with no purchases and no product details, and a purchase flow
// fails with that error code, so the app stays unpaid.
package H0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener;
import com.android.billingclient.api.AlternativeBillingOnlyInformationDialogListener;
import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingConfigResponseListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ExternalOfferAvailabilityListener;
import com.android.billingclient.api.ExternalOfferInformationDialogListener;
import com.android.billingclient.api.ExternalOfferReportingDetailsListener;
import com.android.billingclient.api.GetBillingConfigParams;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.InAppMessageResponseListener;
import com.android.billingclient.api.InAppMessageResult;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchaseHistoryParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

public class b extends BillingClient {

    /** Writes the client's billing log events to the Android log. */
    public static final class EventLog {
        public void D(Object event) {
            Log.d("BillingClient", String.valueOf(event));
        }
    }

    /** The library version sent with requests. */
    public final String b = "7.1.1";
    /** The thread that callbacks are delivered on. */
    public final Handler c = new Handler(Looper.getMainLooper());
    public final Context e;
    public final EventLog f = new EventLog();
    // What the connected service supports: nothing, since no service is ever connected.
    public boolean i, k, l, m, n, o, p, s;

    private final PurchasesUpdatedListener listener;

    public b(Context context, PurchasesUpdatedListener listener) {
        this.e = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.listener = listener;
    }

    /** Whether the client is connected to the billing service: never. */
    public boolean a() {
        return false;
    }

    public Handler c() {
        return c;
    }

    /** Hands a purchase-flow result to the purchases listener (no purchases come with it). */
    public void d(g_2 result) {
        if (listener != null) {
            listener.onPurchasesUpdated(result.toBillingResult(), null);
        }
    }

    /** The result of the last connection attempt: disconnected. */
    public g_2 e() {
        return v_2.j;
    }

    /** Would run a request on the service; with no service nothing starts, which is null. */
    public Future<?> f(Callable<?> task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        return null;
    }

    private static BillingResult disconnected() {
        return v_2.j.toBillingResult();
    }

    @Override
    public boolean isReady() {
        return a();
    }

    @Override
    public int getConnectionState() {
        return ConnectionState.DISCONNECTED;
    }

    @Override
    public void startConnection(BillingClientStateListener stateListener) {
        // The listener is called on the calling thread before startConnection returns, always with
        // BILLING_UNAVAILABLE. The library's client first binds the Play Store billing service and
        // normally reports the outcome later.
        stateListener.onBillingSetupFinished(v_2.c.toBillingResult());
    }

    /**
     * The body is empty, so getConnectionState keeps answering DISCONNECTED. The library's client
     * unbinds the service here and its state becomes ConnectionState.CLOSED.
     */
    @Override
    public void endConnection() {
    }

    @Override
    public BillingResult isFeatureSupported(String feature) {
        return disconnected();
    }

    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        d(v_2.j);
        return disconnected();
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(disconnected(), new ArrayList<>());
    }

    @Override
    public void queryPurchasesAsync(String productType, PurchasesResponseListener responseListener) {
        responseListener.onQueryPurchasesResponse(disconnected(), new ArrayList<>());
    }

    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        responseListener.onProductDetailsResponse(disconnected(), new ArrayList<>());
    }

    @Override
    public void queryPurchaseHistoryAsync(QueryPurchaseHistoryParams params, PurchaseHistoryResponseListener responseListener) {
        responseListener.onPurchaseHistoryResponse(disconnected(), null);
    }

    @Override
    public void queryPurchaseHistoryAsync(String productType, PurchaseHistoryResponseListener responseListener) {
        responseListener.onPurchaseHistoryResponse(disconnected(), null);
    }

    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        responseListener.onSkuDetailsResponse(disconnected(), null);
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        responseListener.onAcknowledgePurchaseResponse(disconnected());
    }

    @Override
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        responseListener.onConsumeResponse(disconnected(), params.getPurchaseToken());
    }

    @Override
    public void getBillingConfigAsync(GetBillingConfigParams params, BillingConfigResponseListener responseListener) {
        responseListener.onBillingConfigResponse(disconnected(), null);
    }

    @Override
    public void isAlternativeBillingOnlyAvailableAsync(AlternativeBillingOnlyAvailabilityListener responseListener) {
        responseListener.onAlternativeBillingOnlyAvailabilityResponse(disconnected());
    }

    @Override
    public void createAlternativeBillingOnlyReportingDetailsAsync(AlternativeBillingOnlyReportingDetailsListener responseListener) {
        responseListener.onAlternativeBillingOnlyTokenResponse(disconnected(), null);
    }

    @Override
    public void isExternalOfferAvailableAsync(ExternalOfferAvailabilityListener responseListener) {
        responseListener.onExternalOfferAvailabilityResponse(disconnected());
    }

    @Override
    public void createExternalOfferReportingDetailsAsync(ExternalOfferReportingDetailsListener responseListener) {
        responseListener.onExternalOfferReportingDetailsResponse(disconnected(), null);
    }

    @Override
    public BillingResult showAlternativeBillingOnlyInformationDialog(Activity activity, AlternativeBillingOnlyInformationDialogListener dialogListener) {
        return disconnected();
    }

    @Override
    public BillingResult showExternalOfferInformationDialog(Activity activity, ExternalOfferInformationDialogListener dialogListener) {
        return disconnected();
    }

    @Override
    public BillingResult showInAppMessages(Activity activity, InAppMessageParams params, InAppMessageResponseListener responseListener) {
        responseListener.onInAppMessageResponse(new InAppMessageResult(InAppMessageResult.InAppMessageResponseCode.NO_ACTION_NEEDED, null));
        return disconnected();
    }
}
