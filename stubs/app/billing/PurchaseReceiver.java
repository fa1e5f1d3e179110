// Stand-in for the Play Billing client's broadcast receiver of purchase updates (billing services are
// not rebuilt here): it holds the listener that updates go to; no store ever sends one.
package app.billing;

import com.android.billingclient.api.PurchasesUpdatedListener;

public final class PurchaseReceiver {
    /** Where purchase updates go; null while none is registered. */
    public PurchasesUpdatedListener listener;
}
