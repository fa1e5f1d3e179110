/*
 * Text-selection listener shared by two screens and chosen by type: type 0 drives the search
 * dialog, any other type drives the feed search fragment, and fragment is cast to match. For the
 * dialog, it switches to search mode and stores the normalized query in the saved ClickedIds
 * state, publishing it only when it changed. For the feed, it clears the child back stack, trims
 * the text and launches a Realm task with the query.
 */
package app.ui2;

import app.compat.TextUtilsKt;
import app.home2.FeedSearchFragment;
import app.nap.realmtasks.RealmActionLambda;
import app.nap.realmtasks.RealmTaskLambda;
import app.nap.session.RealmManager;
import app.savedstate.SessionState;
import app.shortcuts.ShortcutHelper;
import app.viewmodel3.RealmViewModel;
import io.leao.nap.view.SelectionCompatEditText;
import state.ClickedIds;

public final class SearchTextWatcher extends ShortcutHelper {

    public final int type;

    public final androidx.fragment.app.Fragment fragment;

    public SearchTextWatcher(int type, androidx.fragment.app.Fragment fragment) {
        super();
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onTextSelected(SelectionCompatEditText editText, String text) {
        switch (this.type) {
            case 0: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editText, "editText");
                // If type is 0 but the fragment is not a SearchDialogFragment, the cast throws
                // ClassCastException; the default branch has the same rule for FeedSearchFragment.
                SearchDialogFragment dialog = (SearchDialogFragment) this.fragment;
                dialog.getViewModel().setDuration(2131296396);
                String query;
                // Blank text, such as three spaces, becomes an empty query without reaching
                // normalizeOrEmpty.
                if (kotlin.text.StringsKt.isBlank(text)) {
                    query = "";
                } else {
                    query = TextUtilsKt.normalizeOrEmpty(text);
                }

                RealmViewModel viewModel = dialog.getViewModel();
                SessionState savedState = viewModel.savedState;
                // An unchanged query leaves the state and the flow untouched, so repeating the
                // same text does not emit again.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(((ClickedIds) savedState.state).label, query)) {
                    ClickedIds selection = (ClickedIds) savedState.state;
                    // The new state is stored in savedState before it is set on the flow, so
                    // anything reading savedState sees the value being emitted.
                    ClickedIds updated = new ClickedIds(selection.clickedIds, false, query, true);
                    savedState.state = updated;
                    viewModel.napStateFlow.setValue(updated);
                }
                return;
            }
            default: {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(editText, "editText");
                FeedSearchFragment searchFragment = (FeedSearchFragment) this.fragment;
                androidx.fragment.app.FragmentManager manager = searchFragment.getChildFragmentManager();
                int start = 0;
                // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, and with a null name it pops
                // every entry on the child back stack.
                manager.popBackStack(null, 1);
                String query;
                if (!kotlin.text.StringsKt.isBlank(text)) {
                    // Trim leading and trailing whitespace.
                    int end = text.length() - 1;
                    boolean startFound = false;
                    // Moves start forward to the first non-whitespace character, then end backward
                    // to the last one. For " ab ", start stops at 1 and end at 2, giving "ab". The
                    // isBlank check guarantees such a character exists, so start never passes end.
                    while (start <= end) {
                        boolean whitespace = kotlin.text.CharsKt.isWhitespace(text.charAt(!startFound ? start : end));
                        if (!startFound) {
                            if (!whitespace) {
                                startFound = true;
                            } else {
                                start++;
                            }
                        } else {
                            if (!whitespace) {
                                break;
                            }
                            end--;
                        }
                    }
                    query = text.subSequence(start, end + 1).toString();
                } else {
                    query = "";
                }

                // realmSession must be set before text arrives, or this throws an
                // uninitialized-property exception.
                RealmManager handler = searchFragment.realmSession;
                if (handler == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("realmHandler");
                    throw null;
                }
                RealmTaskLambda task = new RealmTaskLambda(searchFragment, 14, query);
                handler.launchWithRealm(new RealmActionLambda(task));
                return;
            }
        }
    }
}
