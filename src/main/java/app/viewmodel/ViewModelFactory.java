package app.viewmodel;

import provider.ComponentHolder;

/**
 * Marks the view-model component, built for each view model from its SavedStateHandle.
 */
public interface ViewModelFactory extends ComponentHolder, ViewModelEntryPoint {
}
