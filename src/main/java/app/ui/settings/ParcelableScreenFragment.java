/*
 * A fragment base whose typed parcelable state is read once, lazily and under synchronization,
 * through LazyProvider case 1.
 */
package app.ui.settings;

import app.helpers2.AppUtils;

import kotlin.Lazy;

import android.os.Parcelable;

import ui.hilt.RealmSupportFragment;

public abstract class ParcelableScreenFragment<T extends Parcelable> extends RealmSupportFragment implements SavedStateHolder {
    public final Lazy lazyState = AppUtils.synchronizedLazy(new LazyProvider(1, this));

    public final T getParcelableState() {
        return (T) this.lazyState.getValue();
    }
}
