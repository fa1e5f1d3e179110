package app.ui2;

import feed.OnFeedChipSelectedListener;
import app.widget.ViewCallback;

/**
 * Declares no members beyond the fragment it is built with.
 */
public final class SearchFragmentListener implements ViewCallback, OnFeedChipSelectedListener {
    public final FeedEditorDialogFragment fragment;

    public SearchFragmentListener(FeedEditorDialogFragment fragment) {
        this.fragment = fragment;
    }
}
