// Stand-in for the Play Billing client's internals, which talks to no store (see H0.b).
// The purchases-updated receiver of the billing broadcast manager (app.api.call.TaggedHolder kind
// 14): d is that manager (its second is this receiver), c is set while it is registered. A
// broadcast passes its response code and debug message on to the listener, with no purchases.
package H0;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.internal.play_billing.o_2;

import app.api.call.TaggedHolder;

public final class x_2 extends BroadcastReceiver {
    public final TaggedHolder d;
    public final PurchasesUpdatedListener listener;
    public final TaggedHolder logger;
    public boolean c;

    public x_2(TaggedHolder manager, PurchasesUpdatedListener listener, TaggedHolder logger) {
        this.d = manager;
        this.listener = listener;
        this.logger = logger;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        BillingResult result = BillingResult.newBuilder()
                .setResponseCode(o_2.a("BillingBroadcastManager", extras))
                .setDebugMessage(o_2.c("BillingBroadcastManager", extras))
                .build();
        listener.onPurchasesUpdated(result, null);
    }
}
