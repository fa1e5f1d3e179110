/*
 * Supplies, on demand, the parts a view model lookup needs from one lazily resolved owner. invoke
 * returns either the owner's ViewModelStore or its default CreationExtras, chosen by kind. Even
 * kinds 0 to 28 return the store; every other kind, including odd, negative and larger values,
 * returns the extras or the empty fallback. FeedEditorDialogFragment builds kinds 0 and 1 over the
 * same Lazy, so its view model's store and extras come from one owner.
 */
package app.ui2;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.jvm.functions.Function0;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * An arity-0 lambda. The Lazy is read inside invoke, so the owner is resolved on the first call,
 * not when this object is built.
 */
public final class ViewModelOwnerLambda extends Lambda implements Function0 {
    /**
     * Selects the branch in invoke and stays fixed for the life of the instance.
     */
    public final int kind;
    /**
     * Held as Object, but every branch casts it to Lazy. Its value must be a
     * ViewModelStoreOwner, or the cast throws ClassCastException.
     */
    public final Object lazyOwner;

    public ViewModelOwnerLambda(Lazy initializer, int kind) {
        // 0 is the arity passed to Lambda, matching Function0.
        super(0);
        this.kind = kind;
        this.lazyOwner = initializer;
    }

    @Override
    public final Object invoke() {
        // Only the parity of kind matters within 0 to 28. For example, kind 6 returns the store
        // and kind 7 the extras, while kind 30, though even, falls to default and returns extras.
        switch (this.kind) {
            case 0: {
                // Reading the Lazy may run its initializer on this first call. A null store fails
                // the not-null check instead of being returned.
                ViewModelStore store = ((ViewModelStoreOwner) ((Lazy) this.lazyOwner).getValue()).getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "owner.viewModelStore");
                return store;
            }
            case 1: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory factory;
                // A null owner, or one without a default factory, fails the instanceof test and
                // gets the empty extras instead of an exception.
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factory = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factory = null;
                }
                CreationExtras extras;
                // The owner's extras are null-checked too, because the Java call may return null;
                // either null leads to the shared empty instance.
                if (factory != null && (extras = factory.getDefaultViewModelCreationExtras()) != null) {
                    return extras;
                }
                return EmptyExtras.INSTANCE;
            }
            // Kind 2 does what kind 0 does; every even kind up to 28 takes this same cast and
            // check.
            case 2: {
                ViewModelStore store = ((ViewModelStoreOwner) ((Lazy) this.lazyOwner).getValue()).getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "owner.viewModelStore");
                return store;
            }
            // Kind 3 does what kind 1 does. Unlike the store kinds, an odd kind never fails on a
            // null owner, since instanceof on null is false.
            case 3: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory factory;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factory = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factory = null;
                }
                CreationExtras extras;
                if (factory != null && (extras = factory.getDefaultViewModelCreationExtras()) != null) {
                    return extras;
                }
                return EmptyExtras.INSTANCE;
            }
            // Kind 4 is a store branch. A null owner makes getViewModelStore throw
            // NullPointerException here, unlike in the extras kinds.
            case 4: {
                ViewModelStore store = ((ViewModelStoreOwner) ((Lazy) this.lazyOwner).getValue()).getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "owner.viewModelStore");
                return store;
            }
            // Kind 5 is an extras branch. It returns the owner's own extras object whenever the
            // owner supplies one, and the shared empty instance otherwise.
            case 5: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory factory;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factory = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factory = null;
                }
                CreationExtras extras;
                if (factory != null && (extras = factory.getDefaultViewModelCreationExtras()) != null) {
                    return extras;
                }
                return EmptyExtras.INSTANCE;
            }
            // Kind 6 is a store branch. It returns the owner's store itself, not a copy, so
            // whatever it holds is shared with other users of that owner.
            case 6: {
                ViewModelStore store = ((ViewModelStoreOwner) ((Lazy) this.lazyOwner).getValue()).getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "owner.viewModelStore");
                return store;
            }
            // Kind 7 is an extras branch with the same fallback as kind 1.
            case 7: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory factory;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factory = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factory = null;
                }
                CreationExtras extras;
                if (factory != null && (extras = factory.getDefaultViewModelCreationExtras()) != null) {
                    return extras;
                }
                return EmptyExtras.INSTANCE;
            }
            // Kind 8 is a store branch, like kind 0.
            case 8: {
                ViewModelStore store = ((ViewModelStoreOwner) ((Lazy) this.lazyOwner).getValue()).getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "owner.viewModelStore");
                return store;
            }
            // Kind 9 is an extras branch. Note that the owner is cast before the instanceof test,
            // so a value that is not a ViewModelStoreOwner throws even here.
            case 9: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory factory;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factory = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factory = null;
                }
                CreationExtras extras;
                if (factory != null && (extras = factory.getDefaultViewModelCreationExtras()) != null) {
                    return extras;
                }
                return EmptyExtras.INSTANCE;
            }
            // Kind 10 is a store branch, like kind 0.
            case 10: {
                ViewModelStore store = ((ViewModelStoreOwner) ((Lazy) this.lazyOwner).getValue()).getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "owner.viewModelStore");
                return store;
            }
            // Kind 11 is an extras branch, like kind 1.
            case 11: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory factory;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factory = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factory = null;
                }
                CreationExtras extras;
                if (factory != null && (extras = factory.getDefaultViewModelCreationExtras()) != null) {
                    return extras;
                }
                return EmptyExtras.INSTANCE;
            }
            // Kind 12 is a store branch; each call re-reads the Lazy, which returns its cached
            // owner after the first read.
            case 12: {
                ViewModelStore store = ((ViewModelStoreOwner) ((Lazy) this.lazyOwner).getValue()).getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "owner.viewModelStore");
                return store;
            }
            // Kind 13 is an extras branch, like kind 1.
            case 13: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory factory;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factory = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factory = null;
                }
                CreationExtras extras;
                if (factory != null && (extras = factory.getDefaultViewModelCreationExtras()) != null) {
                    return extras;
                }
                return EmptyExtras.INSTANCE;
            }
            // Kind 14 is a store branch, like kind 0.
            case 14: {
                ViewModelStore store = ((ViewModelStoreOwner) ((Lazy) this.lazyOwner).getValue()).getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "owner.viewModelStore");
                return store;
            }
            // Kind 15 is an extras branch, like kind 1.
            case 15: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory factory;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factory = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factory = null;
                }
                CreationExtras extras;
                if (factory != null && (extras = factory.getDefaultViewModelCreationExtras()) != null) {
                    return extras;
                }
                return EmptyExtras.INSTANCE;
            }
            // Kind 16 is a store branch, like kind 0.
            case 16: {
                ViewModelStore store = ((ViewModelStoreOwner) ((Lazy) this.lazyOwner).getValue()).getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "owner.viewModelStore");
                return store;
            }
            // Kind 17 is an extras branch, like kind 1.
            case 17: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory factory;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factory = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factory = null;
                }
                CreationExtras extras;
                if (factory != null && (extras = factory.getDefaultViewModelCreationExtras()) != null) {
                    return extras;
                }
                return EmptyExtras.INSTANCE;
            }
            // Kind 18 is a store branch, like kind 0.
            case 18: {
                ViewModelStore store = ((ViewModelStoreOwner) ((Lazy) this.lazyOwner).getValue()).getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "owner.viewModelStore");
                return store;
            }
            // Kind 19 is an extras branch, like kind 1.
            case 19: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory factory;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factory = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factory = null;
                }
                CreationExtras extras;
                if (factory != null && (extras = factory.getDefaultViewModelCreationExtras()) != null) {
                    return extras;
                }
                return EmptyExtras.INSTANCE;
            }
            // Kind 20 is a store branch, like kind 0.
            case 20: {
                ViewModelStore store = ((ViewModelStoreOwner) ((Lazy) this.lazyOwner).getValue()).getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "owner.viewModelStore");
                return store;
            }
            // Kind 21 is an extras branch, like kind 1.
            case 21: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory factory;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factory = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factory = null;
                }
                CreationExtras extras;
                if (factory != null && (extras = factory.getDefaultViewModelCreationExtras()) != null) {
                    return extras;
                }
                return EmptyExtras.INSTANCE;
            }
            // Kind 22 is a store branch, like kind 0.
            case 22: {
                ViewModelStore store = ((ViewModelStoreOwner) ((Lazy) this.lazyOwner).getValue()).getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "owner.viewModelStore");
                return store;
            }
            // Kind 23 is an extras branch, like kind 1.
            case 23: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory factory;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factory = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factory = null;
                }
                CreationExtras extras;
                if (factory != null && (extras = factory.getDefaultViewModelCreationExtras()) != null) {
                    return extras;
                }
                return EmptyExtras.INSTANCE;
            }
            // Kind 24 is a store branch, like kind 0.
            case 24: {
                ViewModelStore store = ((ViewModelStoreOwner) ((Lazy) this.lazyOwner).getValue()).getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "owner.viewModelStore");
                return store;
            }
            // Kind 25 is an extras branch, like kind 1.
            case 25: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory factory;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factory = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factory = null;
                }
                CreationExtras extras;
                if (factory != null && (extras = factory.getDefaultViewModelCreationExtras()) != null) {
                    return extras;
                }
                return EmptyExtras.INSTANCE;
            }
            // Kind 26 is a store branch, like kind 0.
            case 26: {
                ViewModelStore store = ((ViewModelStoreOwner) ((Lazy) this.lazyOwner).getValue()).getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "owner.viewModelStore");
                return store;
            }
            // Kind 27 is an extras branch, like kind 1.
            case 27: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory factory;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factory = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factory = null;
                }
                CreationExtras extras;
                if (factory != null && (extras = factory.getDefaultViewModelCreationExtras()) != null) {
                    return extras;
                }
                return EmptyExtras.INSTANCE;
            }
            // Kind 28 is the highest kind that returns the store.
            case 28: {
                ViewModelStore store = ((ViewModelStoreOwner) ((Lazy) this.lazyOwner).getValue()).getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "owner.viewModelStore");
                return store;
            }
            // Reached by kind 29 and by any kind outside 0 to 28, including negative and larger
            // even values. All of them get extras, never the store.
            default: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory factory;
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    factory = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    factory = null;
                }
                CreationExtras extras;
                if (factory != null && (extras = factory.getDefaultViewModelCreationExtras()) != null) {
                    return extras;
                }
                return EmptyExtras.INSTANCE;
            }
        }
    }

    /** The empty extras the odd kinds fall back to (androidx's CreationExtras.Empty). */
    private static final class EmptyExtras {
        /**
         * Initialized only when a fallback first reads it, through the nested-class holder idiom.
         * Every fallback returns this one shared instance.
         */
        static final CreationExtras INSTANCE = CreationExtras.Empty.INSTANCE;
    }
}
