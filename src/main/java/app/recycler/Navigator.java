package app.recycler;

import app.ui2.SearchDialogFragment;

/**
 * The search dialog's adapter callback: RealmItemAdapter holds it, and it holds the dialog that
 * receives the adapter's events.
 */
public final class Navigator {
    public final SearchDialogFragment owner;

    public Navigator(SearchDialogFragment owner) {
        this.owner = owner;
    }
}
