package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

import app.focus.FocusKeyboardListener;
import app.ui2.SearchDialogFragment;

/**
 * Scroll listener of a search dialog's list (kind 1, the only one the dialogs create): while the
 * search field is shown, SearchModeUpdate adds it to the list, and once the user starts dragging
 * the list the keyboard is hidden, as SearchListener does for the feed search screen.
 */
public final class DismissHandler extends RecyclerView.OnScrollListener {
    public final int kind;
    public final SearchDialogFragment fragment;

    public DismissHandler(int kind, SearchDialogFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            FocusKeyboardListener softInputManager = fragment.searchEditTextSoftInputManager;
            if (softInputManager != null) {
                softInputManager.hideKeyboard();
            }
        }
    }
}
