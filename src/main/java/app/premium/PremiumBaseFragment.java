/*
 * Base screen that ties premium status to visibility. inject pulls the handler, date holder,
 * date-time manager and billing manager from the application and singleton components.
 * onStartedChanged registers the screen's one PremiumStateHolder with the BillingManager while
 * started and removes it when stopped. inject must have run before getPremiumBillingManager or
 * onStartedChanged, or the getter throws. Subclasses may override isPremiumChanged to widen what
 * counts as a change.
 */
package app.premium;

import app.billing.BillingManager;
import app.billing.PremiumState;
import app.datetime.DateHolder;
import app.datetime.DateTimeManager;
import app.di.ApplicationComponentImpl;
import app.di.SingletonComponentImpl;
import app.ui.base.ActivityInjector;
import app.ui.base.NotificationPermissionActivity;
import kotlin.jvm.internal.Intrinsics;

public abstract class PremiumBaseFragment extends NotificationPermissionActivity {
    public boolean injected = false;
    public final PremiumStateHolder premiumStateHolder;
    public BillingManager premiumBillingManager;

    public PremiumBaseFragment() {
        // The listener is registered in the constructor, before any context exists, so its work
        // waits until a context becomes available.
        addOnContextAvailableListener(new ActivityCallback(this, 1));
        // The holder is created once and reused, so the later add and remove calls act on the same
        // object.
        premiumStateHolder = new PremiumStateHolder(this);
    }

    @Override
    public void inject() {
        // The flag makes injection run at most once; later calls keep the collaborators fetched
        // the first time.
        if (!this.injected) {
            this.injected = true;
            ApplicationComponentImpl applicationComponent = (ApplicationComponentImpl) ((ActivityInjector) provide());
            SingletonComponentImpl singletonComponent = applicationComponent.componentS;
            this.handler = SingletonComponentImpl.createMainHandler(singletonComponent);
            this.dateTimeInfo = (DateHolder) applicationComponent.dateHolderProvider.get();
            this.dateTimeManager = (DateTimeManager) singletonComponent.providerS.get();
            this.premiumBillingManager = (BillingManager) singletonComponent.providerGg.get();
        }
    }

    public final BillingManager getPremiumBillingManager() {
        BillingManager billingManager = this.premiumBillingManager;
        if (billingManager != null) {
            return billingManager;
        }
        // Reached only when inject has not stored a manager yet; this call throws, and the throw
        // null after it only satisfies the compiler's need for a return.
        Intrinsics.throwUninitializedPropertyAccessException("premiumBillingManager");
        throw null;
    }

    public boolean isPremiumChanged(PremiumState oldPremiumState, PremiumState newPremiumState) {
        Intrinsics.checkNotNullParameter(oldPremiumState, "oldPremiumState");
        Intrinsics.checkNotNullParameter(newPremiumState, "newPremiumState");
        // Only the premium flag is compared, so a change in purchases or response code alone
        // yields false.
        return oldPremiumState.premium != newPremiumState.premium;
    }

    @Override
    public void onStartedChanged(boolean visible) {
        // On becoming visible the holder joins the listener set first, then the manager's own
        // stored purchases and response code are fed back through updatePremiumState.
        if (visible) {
            BillingManager premiumBillingManager = getPremiumBillingManager();
            PremiumStateHolder holder = this.premiumStateHolder;
            Intrinsics.checkNotNullParameter(holder, "holder");
            premiumBillingManager.premiumListeners.add(holder);
            PremiumState premiumState = premiumBillingManager.premiumState;
            premiumBillingManager.updatePremiumState(premiumState.purchases, premiumState.responseCode);
            return;
        }
        // On becoming hidden the same holder instance is removed, so the manager keeps no listener
        // for a stopped screen.
        BillingManager premiumBillingManager = getPremiumBillingManager();
        PremiumStateHolder holder = this.premiumStateHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        premiumBillingManager.premiumListeners.remove(holder);
    }
}
