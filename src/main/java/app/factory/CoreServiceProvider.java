/*
 * Dagger factory that assembles a CoreService. Each get call reads the context held by
 * contextSource and asks every other provider for an instance. It then builds a new
 * SystemTimeProvider and TabResolver and passes all nine values to the CoreService constructor.
 * Whether the injected values are shared or fresh depends on how each provider is bound, but the
 * two locally built objects are new on every call.
 */
package app.factory;

import android.content.Context;

import app.tabs3.TabResolver;

import app.ui2.SystemTimeProvider;

import core.ContextSource;
import core.FactoryConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.concurrent.Executor;

import provider2.SettingsStore;

import transport.RuntimeFactory;

import ui.BindingConfig;
import ui.UiController;

public final class CoreServiceProvider implements Factory {

    public final ContextSource contextSource;
    public final Provider factoryProvider;
    public final Provider uiProvider;
    public final RuntimeFactory cacheProvider;
    public final Provider executorProvider;
    public final Provider settingsProvider;
    public final Provider bindingProvider;

    public CoreServiceProvider(ContextSource contextSource, Provider factoryProvider, Provider uiProvider, RuntimeFactory cacheProvider, Provider executorProvider, Provider settingsProvider, Provider bindingProvider) {
        super();
        this.contextSource = contextSource;
        this.factoryProvider = factoryProvider;
        this.uiProvider = uiProvider;
        this.cacheProvider = cacheProvider;
        this.executorProvider = executorProvider;
        this.settingsProvider = settingsProvider;
        this.bindingProvider = bindingProvider;
    }

    @Override
    public final Object get() {
        // The context is read straight from the instance field rather than through a provider get
        // call.
        Context context = (Context) contextSource.instance;
        FactoryConfig config = (FactoryConfig) factoryProvider.get();
        UiController uiController = (UiController) uiProvider.get();
        // cacheProvider is typed as RuntimeFactory, but its result is cast to RuntimeCache, so any
        // other type throws ClassCastException here.
        RuntimeCache cache = (RuntimeCache) cacheProvider.get();
        Executor executor = (Executor) executorProvider.get();
        SettingsStore settingsStore = (SettingsStore) settingsProvider.get();

        SystemTimeProvider systemTimeProvider = new SystemTimeProvider();
        TabResolver tabResolver = new TabResolver();
        BindingConfig bindingConfig = (BindingConfig) bindingProvider.get();

        return new CoreService(context, config, uiController, cache, executor, settingsStore, systemTimeProvider, tabResolver, bindingConfig);
    }
}
