/*
 * Configures a selection dialog backed by SchedulerSelectionViewModel by supplying the view model,
 * title, adapter and list settings, the same hooks that SearchDialogFragment declares abstract.
 * The adapter and list settings are injected and returned unchanged. The view model comes from the
 * holder built in the constructor. The title is chosen from the day field of the saved
 * ScheduleSelectionArgs, so the view model must resolve before the title is read.
 */
package app.ui2;

import androidx.annotation.NonNull;

import javax.inject.Inject;

import app.adapter.RealmItemAdapter;
import app.drawable.ScaleSpec;
import app.helpers2.AppUtils;
import app.home.HomeTaskBlock;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import app.lazy.LazyHolder;
import args.ScheduleSelectionArgs;
import app.ui.settings.LazyProvider;
import app.viewmodel3.RealmViewModel;
import app.viewmodel4.SchedulerSelectionViewModel;

public final class ExtendedSearchFragment extends HiltBaseFragment {

    @Inject
    public RealmItemAdapter napplicationsAdapter;

    @Inject
    public ScaleSpec napplicationListSettings;

    /**
     * Delegate for the view model; getTitleResId and getViewModel both go through its getValue().
     */
    public final LazyHolder viewModel;

    public ExtendedSearchFragment() {
        final LazyProvider ownerProvider = new LazyProvider(16, this);
        final Lazy owner = AppUtils.lazyUnsafe(new LazyProvider(17, ownerProvider));
        // One owner lazy is shared by both ViewModelOwnerLambda instances and the HomeTaskBlock.
        viewModel = AppUtils.createPropertyDelegate(this, Reflection.getOrCreateKotlinClass(SchedulerSelectionViewModel.class), new ViewModelOwnerLambda(owner, 8), new ViewModelOwnerLambda(owner, 9), new HomeTaskBlock(this, 8, owner));
    }

    @Override
    public final int getTitleResId() {
        // Day 0 yields 2131886519; any other day, e.g. 3, yields 2131886518.
        final int mode = ((ScheduleSelectionArgs) ((SchedulerSelectionViewModel) viewModel.getValue()).savedState).day;
        return (mode == 0) ? 2131886519 : 2131886518;
    }

    @Override
    public final RealmViewModel getViewModel() {
        return (SchedulerSelectionViewModel) viewModel.getValue();
    }

    @NonNull
    @Override
    public final RealmItemAdapter getAdapter() {
        return napplicationsAdapter;
    }

    @NonNull
    @Override
    public final ScaleSpec getListSettings() {
        return napplicationListSettings;
    }
}
