package app.ui2;

import feed.OnFeedChipSelectedListener;
import app.widget.ViewCallback;
import android.view.View;
import app.focus.FocusKeyboardListener;

/**
 * The feed editor's chip and icon-popup listener; it holds the fragment it is built with.
 */
public final class SearchFragmentListener implements ViewCallback, OnFeedChipSelectedListener {
    public final FeedEditorDialogFragment fragment;

    public SearchFragmentListener(FeedEditorDialogFragment fragment) {
        this.fragment = fragment;
    }

    /** The feed icon's popup is showing (onPopupShowListener): the name field's keyboard is put away so it does not cover the popup. */
    @Override
    public void accept(View view) {
        FocusKeyboardListener softInputManager = fragment.nameEditTextSoftInputManager;
        if (softInputManager != null) {
            softInputManager.hideKeyboard();
        }
    }
}
