/*
 * Holds one Android Context and uses it for three factory roles: building a DatabaseConfiguration
 * from an EmojiConfig, creating a ResourceLoader, and wiring the provider graph of a
 * TransportComponent. The context comes from the two-argument constructor, which
 * EmojiInitializerHolder calls with the application context. createConfiguration and
 * createComponent throw if the context is still null, while createLoader passes it on unchecked.
 * Method a starts background work on a private single-thread executor and hands that executor to
 * the task it submits.
 */
package app.helpers;

import app.config.EmojiConfig;

import app.database.DatabaseConfiguration;

import app.emoji.Configuration;
import app.emoji.ConfigurationFactory;

import app.helpers2.AppUtils;

import app.resource.Loader;
import app.resource.LoaderConfig;
import app.resource.LoaderFactory;
import app.resource.ResourceLoader;

import app.switching.SwitchingFactory;
import app.switching.SwitchingProvider;

import caching.CachedSource;

import inject.InstanceSource;

import scheduling.SchedulerFactory;

import transport.ClockFactory;
import transport.CompositeFactory;
import transport.ExecutorModule;
import transport.TransportComponent;

import upload.UploaderFactory;
import upload.WorkInitializerFactory;

import android.content.Context;
import android.text.TextUtils;

import androidx.emoji2.text.h_2;
import androidx.emoji2.text.j_2;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class EmojiInitializer implements LoaderFactory, h_2, ConfigurationFactory {
    public Context context;

    public EmojiInitializer() {
    }

    public EmojiInitializer(Context context, boolean z) {
        this.context = context;
    }

    @Override // app.emoji.ConfigurationFactory
    public Configuration createConfiguration(EmojiConfig emojiConfig) {
        // The checks run in a fixed order: missing callback, then missing context, then an empty
        // database name, each with its own IllegalArgumentException.
        androidx.emoji2.text.n_2 callback = (androidx.emoji2.text.n_2) emojiConfig.callback;
        if (callback != null) {
            Context context = (Context) this.context;
            if (context == null) {
                throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
            }
            String name = (String) emojiConfig.databaseName;
            // TextUtils.isEmpty treats both a null name and a zero-length name as missing.
            if (TextUtils.isEmpty(name)) {
                throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
            }
            // The copy always sets the no-backup flag to true, whatever the incoming config held,
            // and its fields then feed the DatabaseConfiguration.
            EmojiConfig copy = new EmojiConfig(context, name, callback, true);
            return new DatabaseConfiguration((Context) copy.context, (String) copy.databaseName, (androidx.emoji2.text.n_2) copy.callback, copy.noBackupDirectory);
        }
        throw new IllegalArgumentException("Must set a callback to create the configuration.");
    }

    @Override // app.resource.LoaderFactory
    public Loader createLoader(LoaderConfig loaderConfig) {
        // The loaderConfig argument is ignored, so every loader is built from this object's
        // context alone.
        return new ResourceLoader((Context) this.context, 1);
    }

    @Override // androidx.emoji2.text.h_2
    public void a(AppUtils appUtils) {
        androidx.emoji2.text.a_2 threadFactory = new androidx.emoji2.text.a_2("EmojiCompatInitializer");
        // With zero core threads, a maximum of one and an unbounded deque, the pool starts a
        // single worker once the task is queued. It runs queued work one item at a time and lets
        // that thread end after 15 idle seconds.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        // The submitted task receives this object, appUtils and the executor itself.
        threadPoolExecutor.execute(new j_2(this, appUtils, threadPoolExecutor));
    }

    public TransportComponent createComponent() {
        Context context = this.context;
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        // Fields of component are assigned before later steps read them back, so contextProvider
        // must be set before schemaProvider, and schemaProvider before storeProvider.
        TransportComponent component = new TransportComponent();
        component.executorProvider = CachedSource.of(ExecutorModule.INSTANCE);
        SwitchingFactory contextFactory = new SwitchingFactory(3, context);
        component.contextProvider = contextFactory;
        SwitchingFactory contextDependent = new SwitchingFactory(0, contextFactory);
        component.registryProvider = CachedSource.of(new SwitchingProvider(contextFactory, contextDependent, 0));
        SwitchingFactory contextProvider = component.contextProvider;
        component.schemaProvider = new SwitchingFactory(2, contextProvider);
        InstanceSource packageProvider = CachedSource.of(new SwitchingFactory(1, contextProvider));
        SwitchingFactory schemaProvider = component.schemaProvider;
        // storeProvider is one CachedSource reused in several constructor slots below, so the
        // scheduler, uploader and work-initializer factories all share the same source.
        InstanceSource storeProvider = CachedSource.of(new SwitchingProvider(schemaProvider, packageProvider, 1));
        component.storeProvider = storeProvider;
        ClockFactory clockFactory = new ClockFactory(1);
        SwitchingFactory appContextProvider = component.contextProvider;
        CompositeFactory workScheduler = new CompositeFactory(appContextProvider, storeProvider, clockFactory, 1);
        InstanceSource executorProvider = component.executorProvider;
        InstanceSource registryProvider = component.registryProvider;
        SchedulerFactory schedulerFactory = new SchedulerFactory(executorProvider, registryProvider, workScheduler, storeProvider, storeProvider);
        UploaderFactory uploaderFactory = new UploaderFactory(appContextProvider, registryProvider, storeProvider, workScheduler, executorProvider, storeProvider, storeProvider);
        WorkInitializerFactory workInitializerFactory = new WorkInitializerFactory(executorProvider, storeProvider, workScheduler, storeProvider);
        // runtimeProvider combines the scheduler, uploader and work-initializer factories, which
        // are all built over the same executor, registry and store sources.
        component.runtimeProvider = CachedSource.of(new CompositeFactory(schedulerFactory, uploaderFactory, workInitializerFactory, 0));
        return component;
    }
}
