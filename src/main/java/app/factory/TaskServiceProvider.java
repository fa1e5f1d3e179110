/*
 * Dagger factory that builds a LoadTabJob on each get call from an executor, a UI controller, a
 * runtime cache and a settings store, each taken from its own provider at that moment.
 */
package app.factory;

import dagger.internal.Factory;

import javax.inject.Provider;

import java.util.concurrent.Executor;

import provider2.SettingsStore;

import transport.RuntimeFactory;

import ui.UiController;

public final class TaskServiceProvider implements Factory {

    public final Provider executorProvider;
    public final Provider uiProvider;
    public final RuntimeFactory cacheProvider;
    public final Provider settingsProvider;

    public TaskServiceProvider(Provider executorProvider, Provider uiProvider, RuntimeFactory cacheProvider, Provider settingsProvider) {
        super();
        this.executorProvider = executorProvider;
        this.uiProvider = uiProvider;
        this.cacheProvider = cacheProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        Executor executor = (Executor) executorProvider.get();
        UiController uiController = (UiController) uiProvider.get();
        RuntimeCache cache = (RuntimeCache) cacheProvider.get();
        SettingsStore settingsStore = (SettingsStore) settingsProvider.get();

        // Nothing is kept between calls: each get asks all four providers again and returns a new
        // job.
        return new LoadTabJob(executor, uiController, cache, settingsStore);
    }
}
