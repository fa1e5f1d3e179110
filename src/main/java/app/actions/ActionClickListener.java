/*
 * Handles a click by running one of five account or store actions against the activity, chosen by
 * action. 0 runs the purchase handler directly while premium has not expired, and otherwise queues
 * a subscription check on the billing manager. 1 queues a purchase flow for the monthly
 * subscription. 2 opens subscription management or the order history. 3 opens the store listing.
 * Any other value shares a text through a chooser.
 */
package app.actions;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.billing.BillingFlowLauncher;
import app.billing.BillingManager;
import app.billing.ProSubscriptionChecker;
import com.android.billingclient.api.ProductDetails;
import app.compat.AppUtilsKt;
import app.compat.TextUtilsKt;
import io.leao.nap.activity.SupportActivity;
import app.di.SubscriptionLinks;
import app.premium.PurchaseActionHandler;
import app.ui.settings.LazyProvider;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final SupportActivity activity;

    public ActionClickListener(SupportActivity supportActivity, int i) {
        this.action = i;
        this.activity = supportActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        SupportActivity supportActivity = this.activity;
        switch (i) {
            case 0: {
                PurchaseActionHandler purchaseActionHandler = new PurchaseActionHandler(supportActivity, 2);
                long expiresAt = supportActivity.getPremiumBillingManager().premiumState.expiresAt;
                // expiresAt is compared with the current epoch milliseconds; an expiry still in
                // the future skips all billing work.
                if (System.currentTimeMillis() < expiresAt) {
                    purchaseActionHandler.invoke();
                    return;
                }
                BillingManager billingManager = supportActivity.getPremiumBillingManager();
                PurchaseActionHandler purchaseActionHandler2 = new PurchaseActionHandler(supportActivity, 0);
                LazyProvider lazyProvider = new LazyProvider(3, purchaseActionHandler);
                // The checker receives the mode-0 handler and a LazyProvider wrapping the mode-2
                // handler, and the queue is given the mode-0 handler together with the checker.
                ProSubscriptionChecker proSubscriptionChecker = new ProSubscriptionChecker(billingManager, purchaseActionHandler2, lazyProvider, null);
                billingManager.billingQueue.enqueue(purchaseActionHandler2, proSubscriptionChecker);
                return;
            }
            case 1: {
                BillingManager billingManager = supportActivity.getPremiumBillingManager();
                ProductDetails subscriptionClient = supportActivity.subSubscription;
                PurchaseActionHandler purchaseActionHandler = new PurchaseActionHandler(supportActivity, 3);
                // Builds the launch for product "sub_month_1" of type "subs" from the activity's
                // subSubscription details, with a mode-3 handler that is queued alongside it.
                BillingFlowLauncher billingFlowLauncher = new BillingFlowLauncher(subscriptionClient, billingManager, supportActivity, "sub_month_1", "subs", purchaseActionHandler, null);
                billingManager.billingQueue.enqueue(purchaseActionHandler, billingFlowLauncher);
                return;
            }
            case 2: {
                int status = supportActivity.getPremiumBillingManager().premiumState.status;
                // Status 1 or 2 opens the subscription link; any other status, including 0, opens
                // the Play order history.
                String str = (status == 1 || status == 2) ? SubscriptionLinks.SUBSCRIPTION_URL : "https://play.google.com/store/account/orderhistory?purchaseFilter=apps";
                try {
                    supportActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                } catch (ActivityNotFoundException unused) {
                    // When no app handles the VIEW intent, the URL is shown in a toast instead.
                    TextUtilsKt.showFormattedToast(supportActivity, str);
                }
                return;
            }
            case 3:
                AppUtilsKt.openUrl(supportActivity, "https://play.google.com/store/apps/details?id=io.leao.nap", 2131886790);
                return;
            default: {
                Context context = supportActivity;
                Integer chooserTitle = 2131886799;
                AppUtilsKt.shareText(context, context.getString(2131886729), context.getString(2131886727), 2131886726, chooserTitle, 0);
                return;
            }
        }
    }
}
