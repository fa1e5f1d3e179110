package app.ui.settings;

/**
 * A fragment whose arguments carry its saved parcelable (AppHelpers.putSavedParcelable and
 * getSavedParcelable store and read it under one key).
 */
public interface SavedStateHolder {
}
