/*
 * View model factory that sends each class that is a key of assistedFactories to a
 * HiltViewModelFactory of kind 0 built from the tagged component holder, and every other class to
 * the fallback factory. Only the map's keys decide the route, and routed classes need
 * CreationExtras.
 */
package app.viewmodel;

import app.api.call.TaggedHolder;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.Map;

public final class CombinedViewModelFactory implements ViewModelProvider.Factory {

    /**
     * Key under which HiltViewModelFactory looks up an optional creation callback in the extras;
     * the anonymous instance has default identity equality, so this exact object must be used to
     * store the callback.
     */
    public static final CreationExtras.Key creationCallbackKey = new CreationExtras.Key() {};

    public final Map assistedFactories;
    public final ViewModelProvider.Factory fallbackFactory;
    public final HiltViewModelFactory assistedFactory;

    public CombinedViewModelFactory(final Map assistedFactories, final ViewModelProvider.Factory fallbackFactory, final TaggedHolder taggedHolder) {
        this.assistedFactories = assistedFactories;
        this.fallbackFactory = fallbackFactory;
        this.assistedFactory = new HiltViewModelFactory(0, taggedHolder);
    }

    @Override
    public final ViewModel create(final Class modelClass) {
        // Routed classes cannot be built without extras, so this overload throws for them instead
        // of falling back.
        if (this.assistedFactories.containsKey(modelClass))
            throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
        return this.fallbackFactory.create(modelClass);
    }

    @Override
    public final ViewModel create(final Class modelClass, final CreationExtras extras) {
        if (this.assistedFactories.containsKey(modelClass))
            return this.assistedFactory.create(modelClass, extras);
        return fallbackFactory.create(modelClass, extras);
    }
}
