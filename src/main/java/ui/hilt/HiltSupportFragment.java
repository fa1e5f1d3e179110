/*
 * Attaches the Hilt fragment component to a VisibilityFragment subclass and injects it on attach.
 * Each onAttach overload makes the context wrapper once through createComponentManager and then
 * calls inject. inject obtains the component from provide(), which creates its manager lazily, and
 * writes the realm holder registry into the RealmSupportFragment subclass. getContext and
 * onGetLayoutInflater both hand out wrapped contexts tied to this fragment.
 */
package ui.hilt;

import dagger.hilt.internal.Preconditions;
import app.di.FragmentComponentImpl;
import app.helpers.AppHelpers;
import app.nap.session.RealmHolderRegistry;
import app.shortcuts.ShortcutHelper;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;
import app.viewmodel.ComponentProvider;
import ui.fragments.VisibilityFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

/**
 * A base class for Hilt-injected fragments to extend.
 */
public abstract class HiltSupportFragment extends VisibilityFragment implements ComponentProvider {
  public ContextWrapper componentManager;
  /**
   * Volatile so a thread passing the unlocked check in provide() sees a completely constructed
   * manager.
   */
  public volatile FragmentComponentManager generatedComponentHolder;
  public final Object componentManagerLock = new Object();
  /**
   * Set from ShortcutHelper when the wrapper is built; when true, getContext returns the wrapper
   * even though the superclass context is null.
   */
  public boolean disableGetContextFix;
  public boolean injected = false;

  @Override
  public final Object provide() {
    // Double-checked locking: the manager is built once and later calls return without taking the
    // lock.
    if (generatedComponentHolder == null) {
      synchronized (componentManagerLock) {
        if (generatedComponentHolder == null) {
          generatedComponentHolder = new FragmentComponentManager(this);
        }
      }
    }
    return generatedComponentHolder.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wrap the default factory of the superclass.
    ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
    return AppHelpers.createInjectedInstance(this, defaultFactory);
  }

  @Override
  public Context getContext() {
    // With no superclass context the fragment is detached, and unless the flag is set this returns
    // null.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    createComponentManager();
    return componentManager;
  }

  public final void createComponentManager() {
    // Created once only, so the wrapper from the first attach is kept for later attaches.
    if (componentManager == null) {
      componentManager = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = ShortcutHelper.isDisableFragmentGetContextFix(super.getContext());
    }
  }

  /**
   * Injects this Fragment.
   */
  public void inject() {
    if (!injected) {
      // Set ahead of the lookup so the second onAttach path does not inject twice.
      injected = true;
      // The cast requires this instance to be a RealmSupportFragment; the registry is taken from
      // the singleton component's provider.
      RealmSupportFragment_GeneratedInjector injector =
          (RealmSupportFragment_GeneratedInjector) provide();
      ((RealmSupportFragment) this).realmHolderManager = (RealmHolderRegistry)
          ((FragmentComponentImpl) injector).singletonComponent.realmHolderRegistryProvider.get();
    }
  }

  @Override
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails if a later attach names a different activity than the one behind the existing wrapper.
    Preconditions.checkState(
        componentManager == null
            || FragmentComponentManager.findActivity(componentManager) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    createComponentManager();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    createComponentManager();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Gives inflated views a context wrapped around the inflater and this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
