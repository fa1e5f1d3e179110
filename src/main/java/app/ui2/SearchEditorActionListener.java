/*
 * Editor-action listener shared by two search screens: action 0 treats the owner as a
 * SearchDialogFragment, and any other value treats it as a FeedSearchFragment. On the search
 * action it flushes the debounced text at once. The pending job is cancelled, its text becomes the
 * applied text, and the text listener is told along with the edit text. It always returns false,
 * so the editor action is reported as not handled.
 */
package app.ui2;

import android.view.KeyEvent;
import android.widget.TextView;

import app.home2.FeedSearchFragment;
import io.leao.nap.view.SelectionCompatEditText;
import app.focus.EditTextState;
import app.shortcuts.ShortcutHelper;

import kotlin.UninitializedPropertyAccessException;
import kotlinx.coroutines.Job;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final int action;
    public final androidx.fragment.app.Fragment owner;

    public SearchEditorActionListener(int index, androidx.fragment.app.Fragment fragment) {
        this.action = index;
        this.owner = fragment;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        androidx.fragment.app.Fragment fragment = owner;
        switch (action) {
            case 0: {
                SearchDialogFragment settingsFragment = (SearchDialogFragment) fragment;
                // 3 is EditorInfo.IME_ACTION_SEARCH: apply the pending search text right away
                if (actionId == 3) {
                    EditTextState textEditState = settingsFragment.searchDelayedTextWatcher;
                    if (textEditState == null) {
                        // searchDelayedTextWatcher must be set before a search action arrives, or
                        // this throws.
                        throw new UninitializedPropertyAccessException("lateinit property searchDelayedTextWatcher has not been initialized");
                    }
                    Job job = textEditState.pendingJob;
                    // Without a pending job nothing is flushed.
                    if (job != null) {
                        // The job reference is cleared before cancelling, leaving no cancelled job
                        // in the state.
                        textEditState.pendingJob = null;
                        job.cancel(null);
                        // The chained assignment stores the text as applied and keeps it for the
                        // callback.
                        String text = textEditState.appliedText = textEditState.text;
                        ShortcutHelper shortcutHelper = textEditState.textListener;
                        // The callback needs both a text listener and an edit text. If either is
                        // null, the text is still marked applied but no listener is told.
                        if (shortcutHelper != null) {
                            SelectionCompatEditText editText = textEditState.editText;
                            if (editText != null) {
                                shortcutHelper.onTextSelected(editText, text);
                            }
                        }
                    }
                }
                return false;
            }
            default: {
                FeedSearchFragment feedSearchFragment = (FeedSearchFragment) fragment;
                if (actionId == 3) {
                    // Same flush as action 0, but the state comes from getDelayedTextWatcher
                    // instead of a checked field.
                    EditTextState textEditState2 = feedSearchFragment.getDelayedTextWatcher();
                    Job job2 = textEditState2.pendingJob;
                    if (job2 != null) {
                        textEditState2.pendingJob = null;
                        job2.cancel(null);
                        String text2 = textEditState2.appliedText = textEditState2.text;
                        ShortcutHelper shortcutHelper2 = textEditState2.textListener;
                        if (shortcutHelper2 != null) {
                            SelectionCompatEditText editText2 = textEditState2.editText;
                            if (editText2 != null) {
                                shortcutHelper2.onTextSelected(editText2, text2);
                            }
                        }
                    }
                }
                return false;
            }
        }
    }
}
