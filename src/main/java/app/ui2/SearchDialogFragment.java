/*
 * Base class for the search and selection dialogs. Subclasses provide a RealmViewModel, a title, a
 * RealmItemAdapter and list settings, and this class builds and wires the dialog around them.
 * createView inflates the layout and fills binding, which every view accessor reads; after that,
 * onViewCreated sets up the title, the icon strip, the search field, the list, the footer and the
 * soft-input mode. It then starts four flow collectors that push view-model changes back into the
 * views. configureBuilder sets the three buttons, and onShow wires the neutral button's click
 * after the dialog appears. A back press returns true only while the saved duration equals one
 * specific id.
 */
package app.ui2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.RealmItemAdapter;
import app.compat.AppUtilsKt;
import app.component.ComponentHelper;
import app.dialog.AccentDialogFragment;
import app.drawable.ScaleSpec;
import app.focus.EditTextState;
import app.focus.FocusKeyboardListener;
import app.footer.FooterAttacher;
import androidx.appcompat.app.AlertDialog;
import alert.DialogParams;
import app.helpers2.AppUtils;
import app.pool.IconImageViewPool;
import app.keys.SearchDialogBinding;
import app.layout.ViewDelegate;
import app.recycler.DismissHandler;
import app.list.ChangeAnimator;
import app.recycler.Navigator;
import app.ui.settings.SavedStateHolder;
import app.view.FragmentViewFactory;
import androidx.viewbinding.ViewBindings;
import app.viewmodel3.RealmViewModel;
import dialog.DialogBuilder;
import io.leao.nap.view.FooterContainer;
import io.leao.nap.view.HorizontalScrollViewCompat;
import io.leao.nap.view.SelectionCompatEditText;
import io.leao.nap.view.SelectionLinearLayout;
import io.leao.nap.view.empty.EmptyView;
import io.leao.nap.view.napplication.NapplicationIconListLayout;
import io.leao.nap.view.recyclerview.empty.EmptyClipToPaddingRecyclerView;
import tint.TintHelper;

public abstract class SearchDialogFragment extends AccentDialogFragment implements FragmentViewFactory, SavedStateHolder {

    /**
     * Must be set before onViewCreated, which hands it to the icon results layout.
     */
    public IconImageViewPool napplicationIconImageViewPool;
    /**
     * Must be set before onViewCreated, where attachSearchTextWatcher attaches it to the search
     * field.
     */
    public EditTextState searchDelayedTextWatcher;
    /**
     * Must be set before onViewCreated, which points it at the search field.
     */
    public FocusKeyboardListener searchEditTextSoftInputManager;
    /**
     * Null until createView succeeds; getBinding and every view accessor depend on that having
     * happened.
     */
    public SearchDialogBinding binding;

    public final DismissHandler dismissHandler = new DismissHandler(0x00000001, this);

    /**
     * Supplies the saved state read by isBackCancelable and onShow and the four flows collected in
     * onViewCreated.
     */
    public abstract RealmViewModel getViewModel();

    public abstract int getTitleResId();

    public abstract RealmItemAdapter getAdapter();

    public abstract ScaleSpec getListSettings();

    @NonNull
    public final SearchDialogBinding getBinding() {
        return binding;
    }

    /**
     * Picks the empty view's title and text line from a mode id and two flags. It returns early
     * while customView is null, so callers may invoke it before the view exists. When results is
     * false the title is fixed and -1 is passed for the text. Example: results true with duration
     * 2131296391 sets 2131886240 and 2131886239, while any other duration except 2131296396 sets
     * 2131886240 and -1.
     */
    public final void updateEmptyState(int duration, boolean results, boolean text) {
        if (customView == null) {
            return;
        }
        // Only for the id that isBackCancelable also checks does the text flag choose between the
        // two title and text pairs.
        final boolean pinExpanded = (duration == 2131296396);
        final EmptyView emptyView = (EmptyView) getBinding().empty;
        if (results) {
            if (pinExpanded) {
                if (text) {
                    emptyView.setTitleResId(2131886244);
                    emptyView.setText1ResId(2131886242);
                } else {
                    emptyView.setTitleResId(2131886243);
                    emptyView.setText1ResId(2131886241);
                }
            } else {
                emptyView.setTitleResId(2131886240);
                emptyView.setText1ResId(duration == 2131296391 ? 2131886239 : -1);
            }
        } else {
            emptyView.setTitleResId(2131886248);
            emptyView.setText1ResId(-1);
        }
    }

    public final EmptyClipToPaddingRecyclerView getListView() {
        return (EmptyClipToPaddingRecyclerView) getBinding().list;
    }

    public final NapplicationIconListLayout getIconResultsLayout() {
        return (NapplicationIconListLayout) getBinding().napplicationIconResultsLayout;
    }

    // Called from onViewCreated, where the dialog's view exists (the fragment library calls no
    // onViewStateRestored for a dialog fragment whose view lives in its dialog).
    private void attachSearchTextWatcher() {
        searchDelayedTextWatcher.attach((SelectionCompatEditText) getBinding().searchEditText, new SearchTextWatcher(0, this));
    }

    @Override
    public final void onViewCreated(AlertDialog dialog, View view, Bundle savedInstanceState) {
        // Runs first so the base dialog setup is complete before the binding views are configured.
        super.onViewCreated(dialog, view, savedInstanceState);

        final TextView titleView = (TextView) getBinding().title;
        // Subclasses may read their view model's saved state here, so the view model must already
        // resolve.
        titleView.setText(getTitleResId());

        getIconResultsLayout().setIconImageViewPool(napplicationIconImageViewPool);
        // Both the pool and the settings are given to the icon strip before any results reach it.
        getIconResultsLayout().setNapplicationListSettings(getListSettings());

        final SelectionLinearLayout hiddenSearchViewContainer = (SelectionLinearLayout) getBinding().options;
        hiddenSearchViewContainer.setOnChildClickListener(new ViewDelegate(this));

        final ImageView clearQueryView = (ImageView) getBinding().clearQuery;
        clearQueryView.setOnClickListener(new ActionClickListener(this, 0));

        final SelectionCompatEditText searchEditText = (SelectionCompatEditText) getBinding().searchEditText;
        // The editor-action listener and the delayed text watcher are two separate channels from
        // the same search field.
        searchEditText.setOnEditorActionListener(new SearchEditorActionListener(0, this));
        attachSearchTextWatcher();

        searchEditTextSoftInputManager.setTrackedView(searchEditText);

        final RealmItemAdapter adapter = getAdapter();
        // The callback is set before the adapter is attached, so no item event is delivered
        // without it.
        adapter.callback = new Navigator(this);
        final EmptyClipToPaddingRecyclerView listView = getListView();
        listView.setItemAnimator(new ChangeAnimator());
        listView.setLayoutManager(new LinearLayoutManager(dialog.getContext()));
        final EmptyView listEmptyView = (EmptyView) getBinding().empty;
        // Registered with the list before the adapter is set, and given an initial visibility from
        // isContentShown so that it is correct before the first update.
        listView.emptyViews.add(listEmptyView);
        listEmptyView.setVisibility(listView.isContentShown ? View.GONE : View.VISIBLE);
        listView.setAdapter(adapter);

        final EmptyClipToPaddingRecyclerView listFooter = getListView();
        final FooterContainer footerContainer = AppUtilsKt.createFooter(dialog.getContext());
        // A footer created from the dialog's context is attached to the same list view.
        new FooterAttacher(footerContainer, dialog).attach(listFooter);

        int flags = 0;
        // Uses the search container's visibility as it is at this point in setup.
        final boolean clearQuerySiblingPresent = (((FrameLayout) getBinding().searchContainer).getVisibility() == View.VISIBLE);
        // The keyboard is only shown when the search field is visible.
        if (!clearQuerySiblingPresent) {
            // Both branches include ADJUST_RESIZE; they differ only in whether the keyboard starts
            // hidden or visible.
            flags |= WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        } else  {
            flags |= WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
        }

        final Window window = dialog.getWindow();
        // A null window means the soft-input mode is simply not applied.
        if (window != null) {
            window.setSoftInputMode(flags);
        }

        // Each collector pairs a view-model flow with the body that applies it: duration to
        // SearchModeUpdate, ids to SelectionUpdate, realm updates to NapplicationsUpdate and the
        // update channel to ActiveNapplicationUpdate. All four run in the fragment's lifecycle
        // scope and end with it.
        AppUtilsKt.launchCollecting(new ComponentHelper(getViewModel().durationFlow, new SearchModeUpdate(this, null)), LifecycleOwnerKt.getLifecycleScope(this));
        AppUtilsKt.launchCollecting(new ComponentHelper(getViewModel().idsFlow, new SelectionUpdate(this, null)), LifecycleOwnerKt.getLifecycleScope(this));
        AppUtilsKt.launchCollecting(new ComponentHelper(getViewModel().realmChannel.updates, new NapplicationsUpdate(this, null)), LifecycleOwnerKt.getLifecycleScope(this));
        AppUtilsKt.launchCollecting(new ComponentHelper(getViewModel().updateChannel.updates, new ActiveNapplicationUpdate(this, null)), LifecycleOwnerKt.getLifecycleScope(this));
    }

    @Override @NonNull
    public final View createView(@NonNull LayoutInflater inflater, @Nullable Fragment parent) {
        // Inflated with no parent; the root is returned as the dialog's custom view.
        final View view = inflater.inflate(2131492973, null, false);
        // Binds the inflated layout, reporting the first required view that is missing.
        int missingId = 2131296391;
        // Before each lookup, missingId is set to the id about to be looked up, so on failure it
        // names exactly the absent view. Example: if the first three views exist but the options
        // layout does not, missingId stays 2131296394.
        final TextView firstOption = (TextView) ViewBindings.findChildViewById(view, 2131296391);
        if (firstOption != null) {
            missingId = 2131296392;
            // Some ids, such as this one and 2131296396 and 2131296833, are only checked for
            // presence and are not stored in the binding.
            if ((TextView) ViewBindings.findChildViewById(view, 2131296392) != null) {
                missingId = 2131296393;
                if ((TextView) ViewBindings.findChildViewById(view, 2131296393) != null) {
                    missingId = 2131296394;
                    final SelectionLinearLayout options = (SelectionLinearLayout) ViewBindings.findChildViewById(view, 2131296394);
                    if (options != null) {
                        missingId = 2131296396;
                        if ((ImageView) ViewBindings.findChildViewById(view, 2131296396) != null) {
                            missingId = android.R.id.empty;
                            final EmptyView empty = (EmptyView) ViewBindings.findChildViewById(view, android.R.id.empty);
                            if (empty != null) {
                                missingId = android.R.id.list;
                                final EmptyClipToPaddingRecyclerView list = (EmptyClipToPaddingRecyclerView) ViewBindings.findChildViewById(view,
                                        android.R.id.list);
                                if (list != null) {
                                    missingId = 2131296678;
                                    final NapplicationIconListLayout napplicationIconResultsLayout = (NapplicationIconListLayout) ViewBindings.findChildViewById(view,
                                            2131296678);
                                    if (napplicationIconResultsLayout != null) {
                                        missingId = 2131296772;
                                        final FrameLayout searchContainer = (FrameLayout) ViewBindings.findChildViewById(view, 2131296772);
                                        if (searchContainer != null) {
                                            missingId = 2131296775;
                                            final ImageView clearQuery = (ImageView) ViewBindings.findChildViewById(view, 2131296775);
                                            if (clearQuery != null) {
                                                missingId = 2131296777;
                                                final SelectionCompatEditText searchEditText = (SelectionCompatEditText) ViewBindings.findChildViewById(view,
                                                        2131296777);
                                                if (searchEditText != null) {
                                                    missingId = 2131296833;
                                                    if ((HorizontalScrollViewCompat) ViewBindings.findChildViewById(view, 2131296833) != null) {
                                                        missingId = android.R.id.title;
                                                        final TextView title = (TextView) ViewBindings.findChildViewById(view, android.R.id.title);
                                                        if (title != null) {
                                                            // The binding is created only when every required
                                                            // view was found.
                                                            binding = new SearchDialogBinding((LinearLayout) view, firstOption, options, empty,
                                                                    list, napplicationIconResultsLayout, searchContainer, clearQuery, searchEditText, title);
                                                            return (LinearLayout) getBinding().root;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; the resource name of missingId becomes the exception
        // message.
        final String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void configureBuilder(@NonNull DialogBuilder alertDialogBuilder) {
        alertDialogBuilder.setView(AppUtils.lateThemeResId(this, this, alertDialogBuilder));
        // The positive label comes from getButtonResId, which subclasses may override.
        alertDialogBuilder.setPositiveButton(getButtonResId(), new DialogButtonListener(this, 0x00000002));
        // With a null listener, the negative button just closes the dialog.
        alertDialogBuilder.setNegativeButton(2131886509, null);
        // The neutral button gets no listener here; its click is handled in onShow so the dialog stays open.
        final DialogParams params = (DialogParams) alertDialogBuilder.params;
        params.neutralButtonText = params.context.getText(2131886522);
        params.neutralButtonListener = null;
    }

    @Override
    public final boolean isBackCancelable() {
        // Returns false for any duration other than 2131296396. For that one, it restores
        // previousDuration, or 2131296393 when none was saved, and returns true. Example:
        // previousDuration null leads to setDuration(2131296393).
        final int duration = getViewModel().savedState.duration;
        if (duration != 2131296396) {
            return false;
        }
        final Integer note = getViewModel().savedState.previousDuration;
        getViewModel().setDuration(note != null ? note : 2131296393);
        return true;
    }

    @Override
    public final void setAccentColor(@ColorInt int accentColor) {
        super.setAccentColor(accentColor);
        // Before the custom view exists only the super call runs; tinting the field and adapter
        // waits for a later call.
        if (customView != null) {
            TintHelper.applyAccentColor(SearchDialogFragment.this, (SelectionCompatEditText) getBinding().searchEditText, accentColor);
            getAdapter().setAccentColor(accentColor);
        }
    }

    @MainThread
    @Override
    public final void onShow(@NonNull DialogInterface dialog) {
        super.onShow(dialog);
        final Dialog shownDialog = getDialog();
        // If the shown dialog is not an AlertDialog, all button wiring is skipped.
        final AlertDialog dialog2 = shownDialog instanceof AlertDialog ? (AlertDialog) shownDialog : null;
        if (dialog2 != null) {
            final View button3 = dialog2.getButton(DialogInterface.BUTTON3);
            if (button3 != null) {
                final View.OnClickListener onClickListener = new ActionClickListener(this, 0x00000001);
                button3.setOnClickListener(onClickListener);
                // The button looked up below is enabled only while the saved ids set has entries.
                final boolean isListEmpty = getViewModel().savedState.ids.isEmpty();
                final Dialog currentDialog = getDialog();
                final AlertDialog dialog3 = currentDialog instanceof AlertDialog ? (AlertDialog) currentDialog : null;

                if (dialog3 != null) {
                    final View clearListButton = dialog3.getButton(0xfffffffd);
                    if (clearListButton != null) {
                        clearListButton.setEnabled(!isListEmpty);
                    }
                }
            }
        }
    }

    /**
     * Default positive-button label; it is not final, so subclasses can replace it.
     */
    public @StringRes int getButtonResId() {
        return 2131886523;
    }
}
