/*
 * Receives product details for a SupportActivity and stores them in the slot chosen by which,
 * refreshing the product views only when the stored value actually changes. Code 0 writes
 * proSubscription; any other code writes subSubscription.
 */
package app.premium;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.leao.nap.activity.SupportActivity;
import com.android.billingclient.api.ProductDetails;

public final class SupportStateListener extends Lambda implements Function1 {
    // 0 updates the pro product, any other value the subscription product
    public final int which;
    public final SupportActivity activity;

    public SupportStateListener(SupportActivity supportActivity, int which) {
        super(1);
        this.which = which;
        this.activity = supportActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.which) {
            case 0: {
                ProductDetails product = (ProductDetails) obj;
                // A null argument throws here instead of being stored.
                Intrinsics.checkNotNullParameter(product, "it");
                SupportActivity supportActivity = this.activity;
                // areEqual handles null, so a slot still holding null counts as different and
                // takes the first delivery; a repeated equal delivery skips the redraw.
                if (!Intrinsics.areEqual(supportActivity.proSubscription, product)) {
                    supportActivity.proSubscription = product;
                    supportActivity.refreshProductViews();
                }
                return Unit.INSTANCE;
            }
            default: {
                ProductDetails product = (ProductDetails) obj;
                Intrinsics.checkNotNullParameter(product, "it");
                SupportActivity supportActivity = this.activity;
                // Same rule as the pro branch: only a differing product replaces the slot and
                // triggers refreshProductViews.
                if (!Intrinsics.areEqual(supportActivity.subSubscription, product)) {
                    supportActivity.subSubscription = product;
                    supportActivity.refreshProductViews();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
