/*
 * Supplies values for the view model delegate built in SbnaListFragment from a lazily resolved
 * ViewModelStoreOwner. Kind 0 returns the owner's ViewModelStore, and any other kind returns its
 * default CreationExtras. The Lazy is read inside invoke rather than in the constructor, so the
 * owner is not resolved until a supplier is called.
 */
package app.home2;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;

public final class OwnerStoreSupplier extends Lambda implements Function0 {

    public final Object owner;

    public final int kind;

    public OwnerStoreSupplier(Lazy owner, int number) {
        super(0);
        this.owner = owner;
        this.kind = number;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                ViewModelStore store = ((ViewModelStoreOwner) ((Lazy) owner).getValue()).getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "owner.viewModelStore");
                return store;
            default:
                ViewModelStoreOwner value = (ViewModelStoreOwner) ((Lazy) owner).getValue();
                HasDefaultViewModelProviderFactory factory;
                if (value instanceof HasDefaultViewModelProviderFactory) {
                    factory = (HasDefaultViewModelProviderFactory) value;
                } else {
                    factory = null;
                }

                // Owners that do not implement HasDefaultViewModelProviderFactory, or that return
                // null extras, get CreationExtras.Empty, so this branch does not return null.
                CreationExtras extras;
                if (factory != null) {
                    extras = factory.getDefaultViewModelCreationExtras();
                } else {
                    extras = null;
                }

                if (extras == null) {
                    extras = CreationExtras.Empty.INSTANCE;
                }

                return extras;
        }
    }

}
