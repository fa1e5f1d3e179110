/*
 * A fragment base that lazily reads its saved parcelable state once, under synchronization,
 * through LazyProvider case 0.
 */
package app.ui.settings;

import app.helpers2.AppUtils;

import kotlin.Lazy;

import android.os.Parcelable;

import ui.fragments.VisibilityFragment;

public abstract class ParcelableStateFragment<T extends Parcelable> extends VisibilityFragment implements SavedStateHolder {
    public final Lazy lazyState = AppUtils.synchronizedLazy(new LazyProvider(0, this));
}
