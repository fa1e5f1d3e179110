package app.ui2;

/**
 * Base for SecondarySettingsFragment, under the name that fragment extends: the same Hilt base as
 * SettingsFragment's, which injects both.
 */
public abstract class BaseSecondarySettingsDialogFragment extends BaseSettingsDialogFragment {
}
