/*
 * Builds and drives a dialog for editing or creating a feed. configureBuilder gives the builder a
 * view from AppUtils.inflateView, with this fragment as the FragmentViewFactory. createView
 * inflates the layout and fills the FeedEditorBinding, and onViewCreated wires the listeners and
 * starts the collectors. The HomeViewModel, reached through ViewModelOwnerLambda kinds 0 and 1, is
 * the shared state: onViewCreated stores two HomeController callbacks in it for
 * FeedIconPopupHandler to call, and its filter, name, cache and counter flows push values back
 * into the views. getBinding throws until createView has run, and homeCoordinator,
 * nameEditTextSoftInputManager and filterSpinnerAdapter must be assigned before onViewCreated.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.IconAdapter;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import binding.FeedEditorBinding;
import binding.FeedNameTextWatcher;
import dialog.DialogBuilder;
import callbacks.TabOpenCallback;
import callbacks.TabOpenFunction;
import app.compat.AppUtilsKt;
import app.component.ComponentHelper;
import app.lazy.LazyHolder;
import androidx.appcompat.app.AlertDialog;
import app.focus.FocusKeyboardListener;
import app.helpers2.AppUtils;
import app.home.HomeController;
import app.home.HomeTaskBlock;
import io.leao.nap.R;
import io.leao.nap.view.DynamicWidthSpinner;
import io.leao.nap.view.HintWatcherEditText;
import io.leao.nap.view.HorizontalScrollViewCompat;
import io.leao.nap.view.LayerLayout;
import io.leao.nap.view.feed.FeedChipLayout;
import io.leao.nap.view.feed.FeedIconDropdownImageView;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import app.ui.settings.LazyProvider;
import app.ui.settings.SavedStateHolder;
import tint.TintHelper;
import app.view.FragmentViewFactory;
import app.viewmodel4.HomeViewModel;
import app.view3.ViewHelper;

public final class FeedEditorDialogFragment extends AccentDialogFragment implements FragmentViewFactory, SavedStateHolder {
    public static final int DEFAULT_ARG = 0;
    /**
     * Null until createView assigns it. Read it through getBinding, which throws while it is still
     * null.
     */
    public FeedEditorBinding _binding;
    /**
     * Must be set before onViewCreated, which throws UninitializedPropertyAccessException if it is
     * null. Two of its methods become callbacks stored in the view model.
     */
    public HomeController homeCoordinator;
    /**
     * Must be set before onViewCreated, which makes the name field its tracked view; a null value
     * throws there the same way.
     */
    public FocusKeyboardListener nameEditTextSoftInputManager;
    /**
     * Must be set before onViewCreated, which installs it as the filter spinner's adapter; a null
     * value throws there.
     */
    public IconAdapter filterSpinnerAdapter;
    /**
     * Built in the constructor; getViewModel reads the HomeViewModel through it on each call.
     */
    public final LazyHolder viewModel;

    public FeedEditorDialogFragment() {
        LazyProvider ownerProvider = new LazyProvider(8, this);
        Lazy ownerLazy = AppUtils.createLazy(new LazyProvider(9, ownerProvider));
        // One ownerLazy is shared by the store lambda (kind 0) and the extras lambda (kind 1), so
        // both resolve the same owner; the HomeTaskBlock receives it too.
        this.viewModel = AppUtils.createPropertyDelegate(this, Reflection.getOrCreateKotlinClass(HomeViewModel.class), new ViewModelOwnerLambda(ownerLazy, 0), new ViewModelOwnerLambda(ownerLazy, 1), new HomeTaskBlock(this, 4, ownerLazy));
    }

    @Override
    public final void configureBuilder(DialogBuilder dialogBuilder) {
        // Positive button label: update for an existing feed, create otherwise
        int i2 = getViewModel().arguments.feedId != -1L ? 2131886266 : 2131886265;
        // The fragment passes itself twice, as the owner and as the FragmentViewFactory whose
        // createView builds the layout.
        dialogBuilder.setView(AppUtils.inflateView(this, this, dialogBuilder));
        // DialogButtonListener kind 0 carries the positive action. The negative button gets a null
        // listener, so it only closes the dialog, as AlertDialog does by default.
        dialogBuilder.setPositiveButton(i2, new DialogButtonListener(this, 0));
        dialogBuilder.setNegativeButton(2131886264, null);
    }

    @Override
    public final void onViewCreated(AlertDialog dialog, View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(dialog, view, bundle);
        HomeViewModel viewModel = getViewModel();
        HomeController homeController = this.homeCoordinator;
        if (homeController == null) {
            Intrinsics.throwUninitializedPropertyAccessException("homeCoordinator");
            throw null;
        }
        // The stored function takes the feed id. FeedIconPopupHandler calls it when the latest
        // cached id set holds more than three ids.
        viewModel.subscription = new TabOpenFunction(1, homeController, HomeController.class, "openFeedEditorFilterShowAllConfirmation",
                "openFeedEditorFilterShowAllConfirmation(J)V", 0, 0);
        HomeViewModel viewModel2 = getViewModel();
        HomeController homeController2 = this.homeCoordinator;
        if (homeController2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("homeCoordinator");
            throw null;
        }
        // The stored callback takes a feed id, an int and an id set. FeedIconPopupHandler passes 1
        // or 0 depending on which spinner entry was picked.
        viewModel2.pendingState = new TabOpenCallback(3, homeController2, HomeController.class, "openFeedEditorFilterNapplicationPicker",
                "openFeedEditorFilterNapplicationPicker(JILjava/util/Set;)V", 0, 0);
        // This is the same feedId test as the button label in configureBuilder: -1 takes the
        // second title string, and any other id takes the first.
        if (getViewModel().arguments.feedId != -1L) {
            ((TextView) getBinding().title).setText(2131886270);
        } else {
            ((TextView) getBinding().title).setText(2131886269);
        }
        ((FeedIconDropdownImageView) getBinding().feedIcon).setOnPopupShowListener(new SearchFragmentListener(this));
        ((FeedIconDropdownImageView) getBinding().feedIcon).setOnPopupListChildClickListener(new FeedIconPopupHandler(this));
        getNameEditText().addTextChangedListener(new FeedNameTextWatcher(2, this));
        FocusKeyboardListener focusKeyboardListener = this.nameEditTextSoftInputManager;
        if (focusKeyboardListener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nameEditTextSoftInputManager");
            throw null;
        }
        // The keyboard helper now follows the name field. The window's soft input mode is set
        // further down, and only when the dialog has a window.
        focusKeyboardListener.setTrackedView(getNameEditText());
        ((FeedChipLayout) getBinding().feedChips).setOnFeedChipSelectedListener(new SearchFragmentListener(this));
        // FeedIconPopupHandler handles both the icon popup's child clicks and this spinner's
        // selection events; only its onSelectionUpdated acts on spinner input.
        DynamicWidthSpinner dynamicWidthSpinner = (DynamicWidthSpinner) getBinding().filterSpinner;
        IconAdapter iconAdapter = this.filterSpinnerAdapter;
        if (iconAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("filterSpinnerAdapter");
            throw null;
        }
        dynamicWidthSpinner.setAdapter(iconAdapter);
        ((DynamicWidthSpinner) getBinding().filterSpinner).setOnSimpleSelectionListener(new FeedIconPopupHandler(this));
        Window window = dialog.getWindow();
        // getWindow can return null, in which case the soft input mode is left unchanged.
        if (window != null) {
            window.setSoftInputMode(20);
        }
        HomeViewModel viewModel3 = getViewModel();
        // All four collectors run in the fragment's lifecycleScope, so they stop when the fragment
        // is destroyed. filterFlow also receives the icon updates that FeedIconPopupHandler emits,
        // so a picked icon comes back here.
        AppUtilsKt.launchCollecting(new ComponentHelper(viewModel3.filterFlow, new FeedChipSelectionSync(this, null)), LifecycleOwnerKt.getLifecycleScope(this));
        HomeViewModel viewModel4 = getViewModel();
        AppUtilsKt.launchCollecting(new ComponentHelper(viewModel4.nameFlow, new SearchHintSync(this, null)), LifecycleOwnerKt.getLifecycleScope(this));
        HomeViewModel viewModel5 = getViewModel();
        AppUtilsKt.launchCollecting(new ComponentHelper(viewModel5.cacheFlow, new FilterSpinnerSync(this, null)), LifecycleOwnerKt.getLifecycleScope(this));
        AppUtilsKt.launchCollecting(new ComponentHelper(getViewModel().counter.updates, new FilterRealmSync(this, null)), LifecycleOwnerKt.getLifecycleScope(this));
    }

    /**
     * Throws UninitializedPropertyAccessException named "binding" while _binding is null, for
     * example before createView has run or after its lookups failed.
     */
    public final FeedEditorBinding getBinding() {
        FeedEditorBinding feedEditorBinding = this._binding;
        if (feedEditorBinding != null) {
            return feedEditorBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final HintWatcherEditText getNameEditText() {
        // Goes through getBinding, so this fails the same way before createView. The explicit
        // check lets callers treat the result as non-null.
        HintWatcherEditText nameEditText = (HintWatcherEditText) getBinding().nameEditText;
        Intrinsics.checkNotNullExpressionValue(nameEditText, "nameEditText");
        return nameEditText;
    }

    public final HomeViewModel getViewModel() {
        return (HomeViewModel) this.viewModel.getValue();
    }

    @Override
    public final View createView(LayoutInflater inflater, Fragment _receiver) {
        Intrinsics.checkNotNullParameter(_receiver, "$receiver");
        // Inflates without a parent. Each required child is then checked in a fixed order, and i2
        // always holds the id under test, so the exception names the first missing view.
        View inflate = inflater.inflate(2131492965, null, false);
        int i2 = R.id.feedChips;
        FeedChipLayout feedChipLayout = (FeedChipLayout) ViewHelper.findChildViewById(inflate, R.id.feedChips);
        if (feedChipLayout != null) {
            i2 = R.id.filterContainerScroll;
            // The scroll container, the chevron and the spinner layout are only checked for
            // presence; the binding keeps no reference to them.
            if (((HorizontalScrollViewCompat) ViewHelper.findChildViewById(inflate, R.id.filterContainerScroll)) != null) {
                i2 = R.id.filterSpinner;
                DynamicWidthSpinner dynamicWidthSpinner = (DynamicWidthSpinner) ViewHelper.findChildViewById(inflate, R.id.filterSpinner);
                if (dynamicWidthSpinner != null) {
                    i2 = R.id.filterSpinnerChevron;
                    if (((TextView) ViewHelper.findChildViewById(inflate, R.id.filterSpinnerChevron)) != null) {
                        i2 = R.id.filterSpinnerLayout;
                        if (((LayerLayout) ViewHelper.findChildViewById(inflate, R.id.filterSpinnerLayout)) != null) {
                            i2 = R.id.feedIcon;
                            FeedIconDropdownImageView feedIconDropdownImageView = (FeedIconDropdownImageView) ViewHelper.findChildViewById(inflate, R.id.feedIcon);
                            if (feedIconDropdownImageView != null) {
                                i2 = R.id.nameEditText;
                                HintWatcherEditText hintWatcherEditText = (HintWatcherEditText) ViewHelper.findChildViewById(inflate, R.id.nameEditText);
                                if (hintWatcherEditText != null) {
                                    // The title is looked up by the platform id, not an app id.
                                    i2 = android.R.id.title;
                                    TextView textView = (TextView) ViewHelper.findChildViewById(inflate, android.R.id.title);
                                    if (textView != null) {
                                        // The cast means a layout whose root is any other view
                                        // type throws ClassCastException here.
                                        LinearLayout linearLayout = (LinearLayout) inflate;
                                        FeedEditorBinding feedEditorBinding = new FeedEditorBinding();
                                        feedEditorBinding.root = linearLayout;
                                        feedEditorBinding.feedChips = feedChipLayout;
                                        feedEditorBinding.filterSpinner = dynamicWidthSpinner;
                                        feedEditorBinding.feedIcon = feedIconDropdownImageView;
                                        feedEditorBinding.nameEditText = hintWatcherEditText;
                                        feedEditorBinding.title = textView;
                                        // Assigning _binding is what makes getBinding usable for
                                        // onViewCreated and setAccentColor.
                                        this._binding = feedEditorBinding;
                                        LinearLayout root = (LinearLayout) getBinding().root;
                                        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if feedChips exists but
        // filterContainerScroll does not, i2 is R.id.filterContainerScroll and the message ends
        // with that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    @Override
    public final void setAccentColor(int customColor) {
        super.setAccentColor(customColor);
        // Tinting is skipped while the superclass's customView is null. Once it is set, getBinding
        // must already hold a binding, or these calls throw.
        if (this.customView != null) {
            TintHelper.setBackgroundTint(this, (FeedIconDropdownImageView) getBinding().feedIcon, customColor);
            TintHelper.setHighlightTint(this, getNameEditText(), customColor);
        }
    }
}
