/*
 * Creates view models in one of three ways depending on kind, and only through the overload that
 * receives CreationExtras; the overload without extras throws for every kind. Kind 0 builds a
 * view-model component from the holder's singleton and activity-retained components plus a
 * SavedStateHandle made from the extras, maps seventeen view model class names to that component's
 * providers, and either calls the provider for the requested class or throws. Kind 1 runs the
 * matching ViewModelInitializer. Any other kind builds a fresh activity-retained component from
 * the activity's singleton component and returns it inside RetainedComponentViewModel.
 */
package app.viewmodel;

import app.api.call.TaggedHolder;
import app.collect.MapBuilder;
import app.di.ActivityRetainedComponentImpl;
import app.di.SingletonComponentImpl;
import app.di.SwitchingProvider;
import app.di.ViewModelFactoryImpl;
import app.view3.ViewHelper;
import app.work.CodecCache;

import javax.inject.Provider;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.ViewModelInitializer;

import java.io.Closeable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

/**
 * One factory type for three creation paths, chosen by kind. The type of source depends on kind: a
 * TaggedHolder of singleton and activity-retained components for 0, a ViewModelInitializer array
 * for 1, and an androidx.activity.ComponentActivity otherwise.
 */
public final class HiltViewModelFactory implements ViewModelProvider.Factory {

    // 0: Hilt view-model factory, 1: initializer-based factory, otherwise: activity-retained component factory
    public final int kind;
    /**
     * Cast to the kind's expected type only inside create, so a mismatched source given to the
     * two-argument constructor fails with ClassCastException at the first request, not at
     * construction.
     */
    public final Object source;

    public HiltViewModelFactory(final int kind, final Object source) {
        this.kind = kind;
        this.source = source;
    }

    /**
     * Convenience constructor that fixes kind to 1; the array is kept as given, not copied.
     */
    public HiltViewModelFactory(ViewModelInitializer[] initializers) {
        this.kind = 1;
        Intrinsics.checkNotNullParameter(initializers, "initializers");
        this.source = initializers;
    }

    @Override
    public final ViewModel create(final Class modelClass) {
        // Every branch throws, because this factory needs CreationExtras, which only the
        // two-argument create supplies.
        switch(this.kind) {
            case 0: {
                throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
            }

            case 1: {
                throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
            }

            default: {
                throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
            }
        }
    }

    @Override
    public final ViewModel create(final Class modelClass, final CreationExtras extras) {
        switch(this.kind) {
            case 0: {
                // One registry per created view model; its assertEmpty is attached below as a
                // closeable of that view model.
                ObserverRegistry registry = new ObserverRegistry();
                final TaggedHolder holder = (TaggedHolder) this.source;
                // createSavedStateHandle needs the extras to carry the saved-state registry owner,
                // the view-model store owner and the view-model key, and throws
                // IllegalArgumentException if any is missing.
                SavedStateHandle savedStateHandle = SavedStateHandleSupport.createSavedStateHandle(extras);
                // A new component for each create call, tied to this view model's
                // SavedStateHandle.
                ViewModelFactoryImpl viewModelComponent = new ViewModelFactoryImpl((SingletonComponentImpl) holder.first, ((ActivityRetainedComponentImpl) holder.second), savedStateHandle);
                ViewModelFactoryImpl component = (ViewModelFactoryImpl) (ViewModelEntryPoint) ViewHelper.resolveComponent(viewModelComponent, ViewModelEntryPoint.class);
                // Keys are fully qualified class names, looked up below with modelClass.getName(),
                // so a renamed or moved view model class needs its key changed to match.
                MapBuilder mapHolder = new MapBuilder(4);
                SwitchingProvider switchingProvider = component.viewModelProviderB;
                {
                    Map map = ((LinkedHashMap) mapHolder.map);
                    map.put("app.viewmodel4.FavoriteSelectionViewModel", switchingProvider);
                }
                {
                    Map map = ((LinkedHashMap) mapHolder.map);
                    map.put("app.timer.TabTimerViewModel", component.viewModelProviderC);
                }
                {
                    Map map = ((LinkedHashMap) mapHolder.map);
                    map.put("app.viewmodel5.TabStateViewModel", component.viewModelProviderD);
                }
                {
                    Map map = ((LinkedHashMap) mapHolder.map);
                    map.put("app.viewmodel5.DialogStateViewModel", component.viewModelProviderE);
                }
                {
                    Map map = ((LinkedHashMap) mapHolder.map);
                    map.put("app.viewmodel5.ArchiveRealmViewModel", component.viewModelProviderF);
                }
                {
                    Map map = ((LinkedHashMap) mapHolder.map);
                    map.put("app.viewmodel5.FeedViewModel", component.viewModelProviderG);
                }
                {
                    Map map = ((LinkedHashMap) mapHolder.map);
                    map.put("app.viewmodel5.BookmarkViewModel", component.viewModelProviderH);
                }
                {
                    Map map = ((LinkedHashMap) mapHolder.map);
                    map.put("app.viewmodel5.SnoozedViewModel", component.viewModelProviderI);
                }
                {
                    Map map = ((LinkedHashMap) mapHolder.map);
                    map.put("app.viewmodel4.FeedSelectionViewModel", component.viewModelProviderJ);
                }
                {
                    Map map = ((LinkedHashMap) mapHolder.map);
                    map.put("app.viewmodel4.HomeViewModel", component.viewModelProviderK);
                }
                {
                    Map map = ((LinkedHashMap) mapHolder.map);
                    map.put("app.viewmodel4.IgnoreSelectionViewModel", component.viewModelProviderL);
                }
                {
                    Map map = ((LinkedHashMap) mapHolder.map);
                    map.put("app.viewmodel4.SchedulerSelectionViewModel", component.viewModelProviderM);
                }
                {
                    Map map = ((LinkedHashMap) mapHolder.map);
                    map.put("app.viewmodel5.TabSelectionViewModel", component.viewModelProviderN);
                }
                {
                    Map map = ((LinkedHashMap) mapHolder.map);
                    map.put("app.viewmodel5.MainViewModel", component.viewModelProviderO);
                }
                {
                    Map map = ((LinkedHashMap) mapHolder.map);
                    map.put("app.viewmodel5.ItemViewModel", component.viewModelProviderP);
                }
                {
                    Map map = ((LinkedHashMap) mapHolder.map);
                    map.put("app.viewmodel5.TabDialogViewModel", component.viewModelProviderQ);
                }
                {
                    Map map = ((LinkedHashMap) mapHolder.map);
                    map.put("app.viewmodel5.SettingsRealmViewModel", component.viewModelProviderR);
                }
                Map providers = (LinkedHashMap) mapHolder.map;
                // An empty map is replaced by Collections.emptyMap; either way an unknown name
                // yields a null provider rather than an exception.
                Provider provider = (Provider) (providers.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(providers)).get(modelClass.getName());
                // Null unless the caller put a callback into the extras under
                // CombinedViewModelFactory.creationCallbackKey.
                Function1 creationCallback = (Function1) extras.get(CombinedViewModelFactory.creationCallbackKey);
                ViewHelper.resolveComponent(viewModelComponent, ViewModelEntryPoint.class);
                Map assistedMap = Collections.emptyMap();
                ViewModel viewModel = null;
                // With assistedMap empty, every class takes this branch: a creation callback in
                // the extras throws, a class absent from the provider map throws, and otherwise
                // the provider builds the view model. Example: app.timer.TabTimerViewModel with no
                // callback gets the instance from viewModelProviderC.
                if (assistedMap.get(modelClass) == null) {
                    if (creationCallback != null)
                        throw new IllegalStateException("Found creation callback but class " + modelClass.getName() + " does not have an assisted factory specified in @HiltViewModel.");
                    if (provider == null)
                        throw new IllegalStateException("Expected the @HiltViewModel-annotated class " + modelClass.getName() + " to be available in the multi-binding of @HiltViewModelMap but none was found.");
                    viewModel = (ViewModel) provider.get();
                }
                else {
                    // Here a class must have no plain provider and must come with a callback,
                    // which is invoked with the class's assisted factory.
                    if (provider != null)
                        throw new AssertionError("Found the @HiltViewModel-annotated class " + modelClass.getName() + " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.");
                    if (creationCallback == null)
                        throw new IllegalStateException("Found @HiltViewModel-annotated class " + modelClass.getName() + " using @AssistedInject but no creation callback was provided in CreationExtras.");
                    viewModel = (ViewModel) creationCallback.invoke(assistedMap.get(modelClass));
                }
                {
                    // The hook is closed with the view model; adding it is thread-safe.
                    Closeable closeable = registry::assertEmpty;
                    // Registered after creation, so clearing the view model later runs
                    // assertEmpty, which demands the main thread and an empty registry.
                    viewModel.addCloseable(closeable);
                }
                return viewModel;
            }

            case 1: {
                ViewModelInitializer[] initializers = (ViewModelInitializer[]) this.source;
                ViewModel obj = null;
                // The loop does not stop at a match: each initializer whose class equals
                // modelClass is invoked and the last result is kept. Example: with two
                // initializers for the same class, both run and the second one's view model is
                // returned.
                for (ViewModelInitializer initializer : initializers) {
                    if (initializer.getClazz$lifecycle_viewmodel_release().equals(modelClass))
                        obj = (ViewModel) initializer.getInitializer$lifecycle_viewmodel_release().invoke(extras);
                }

                // Also reached when the initializer array is empty.
                if (obj == null)
                    throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());

                return obj;
            }

            default: {
                // Holder for the extras; it is stored next to the new component in the returned
                // view model.
                CodecCache holderState = new CodecCache(28, false);
                holderState.value = extras;
                androidx.activity.ComponentActivity activity = (androidx.activity.ComponentActivity) this.source;
                HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint entryPoint = (HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint) ViewHelper.getComponent(activity, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint.class);
                // The entry point obtained from the activity is cast to the singleton component,
                // and its self field supplies the instance passed to the new retained component.
                SingletonComponentImpl singletonComponent = ((SingletonComponentImpl) entryPoint).self;
                // Built fresh on every call; this factory keeps no reference to it.
                ActivityRetainedComponentImpl retainedComponent = new ActivityRetainedComponentImpl(singletonComponent);
                return new RetainedComponentViewModel(retainedComponent, holderState);
            }
        }
    }

    /**
     * Keeps an activity-retained component and its saved-state holder across configuration
     * changes.
     */
    public static final class RetainedComponentViewModel extends ViewModel {
        /**
         * The retained component built in the default branch of create.
         */
        public final ActivityRetainedComponentImpl component;
        /**
         * The CodecCache holding the CreationExtras of the create call that built this view model.
         */
        public final Object savedStateHolder;

        public RetainedComponentViewModel(ActivityRetainedComponentImpl component, Object savedStateHolder) {
            this.component = component;
            this.savedStateHolder = savedStateHolder;
        }
    }
}
