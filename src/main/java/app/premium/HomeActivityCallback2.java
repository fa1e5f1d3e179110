/*
 * Wraps a HomeActivity as a no-argument Kotlin function that returns one of three view-model
 * objects from that activity, chosen by the which code fixed at construction.
 */
package app.premium;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import io.leao.nap.activity.HomeActivity;

public final class HomeActivityCallback2 extends Lambda implements Function0 {
    // Selects which HomeActivity getter this lambda forwards to.
    public final int which;
    public final HomeActivity activity;

    public HomeActivityCallback2(HomeActivity homeActivity, int which) {
        super(0);
        this.which = which;
        this.activity = homeActivity;
    }

    @Override // Function0
    public final Object invoke() {
        // Only 0 and 1 are matched exactly; every other which value, negative ones included, falls
        // through to the creation extras.
        switch (this.which) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
