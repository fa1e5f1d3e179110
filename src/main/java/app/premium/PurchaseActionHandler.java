/*
 * Wraps a SupportActivity as a no-argument callback whose which code picks an action: code 2
 * starts a purchase through the billing manager's queue, and every other code shows the same long
 * toast.
 */
package app.premium;

import app.billing.BillingFlowLauncher;
import app.billing.BillingManager;
import app.compat.TextUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import io.leao.nap.activity.SupportActivity;
import com.android.billingclient.api.ProductDetails;

public final class PurchaseActionHandler extends Lambda implements Function0 {
    public final int which;
    public final SupportActivity activity;

    public PurchaseActionHandler(SupportActivity supportActivity, int which) {
        super(0);
        this.which = which;
        this.activity = supportActivity;
    }

    @Override // Function0
    public final Object invoke() {
        switch (this.which) {
            case 0:
                TextUtilsKt.showLongToast(this.activity, 2131886782);
                return Unit.INSTANCE;
            case 1:
                TextUtilsKt.showLongToast(this.activity, 2131886782);
                return Unit.INSTANCE;
            case 2:
                final SupportActivity supportActivity = this.activity;
                final BillingManager billingManager = supportActivity.getPremiumBillingManager();
                final ProductDetails product = supportActivity.proSubscription;
                // The failure callback is another instance of this class with code 1, so a failure
                // shows that same toast; it is passed both to the queue and to the flow launcher.
                final Function0 onError = new PurchaseActionHandler(supportActivity, 1);
                // The launch is not run here: it is enqueued on billingQueue with the current
                // proSubscription product, so it starts only when the queue runs it.
                billingManager.billingQueue.enqueue(onError, new BillingFlowLauncher(product, billingManager, supportActivity, "pro_month_1", "inapp", onError, null));
                return Unit.INSTANCE;
            default:
                TextUtilsKt.showLongToast(this.activity, 2131886782);
                return Unit.INSTANCE;
        }
    }
}
