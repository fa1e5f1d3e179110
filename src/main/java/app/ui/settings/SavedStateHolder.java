package app.ui.settings;

/**
 * A fragment that keeps a parcelable state in its arguments under "13___key"
 * (AppHelpers.putSavedParcelable / getSavedParcelable).
 */
public interface SavedStateHolder {
}
