package binding;

import android.text.Editable;
import android.text.TextWatcher;

import app.feed.FeedChipUpdate;
import app.ui2.FeedEditorDialogFragment;
import app.viewmodel4.HomeViewModel;
import state.ValuePair;

/**
 * Watches the feed editor's name field (kind 2, the only one the editor creates): each edit
 * becomes the filter's name, kept in the saved arguments and emitted as a FeedChipUpdate, so the
 * feed chips follow it while the field itself is left alone.
 */
public final class FeedNameTextWatcher implements TextWatcher {
    public final int kind;
    public final FeedEditorDialogFragment fragment;

    public FeedNameTextWatcher(int kind, FeedEditorDialogFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        HomeViewModel viewModel = fragment.getViewModel();
        ValuePair filter = viewModel.arguments.filter;
        ValuePair named = new ValuePair(filter != null ? filter.version : null, s != null ? s.toString() : null);
        viewModel.arguments.filter = named;
        viewModel.filterFlow.tryEmit(new FeedChipUpdate(named));
    }
}
