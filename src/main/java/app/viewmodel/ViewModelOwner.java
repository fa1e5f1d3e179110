package app.viewmodel;

/**
 * Marks the fragment component.
 */
public interface ViewModelOwner {
}
