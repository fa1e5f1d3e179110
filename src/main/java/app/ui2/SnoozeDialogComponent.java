package app.ui2;

/**
 * Hilt's injector marker for SnoozeDialogFragment (HiltBaseDialogFragment.injectMembers casts the
 * fragment component to it); the fragment component implements it.
 */
public interface SnoozeDialogComponent {
}
