/*
 * Configures a selection dialog backed by FeedSelectionViewModel by supplying the same four hooks
 * that SearchDialogFragment declares abstract (view model, title, adapter, list settings), plus a
 * positive-button label. The injected adapter and list settings are returned unchanged. The view
 * model is always read through the viewModel holder built in the constructor. The title depends on
 * the type field of the view model's saved ListSelectionArgs, so the view model must be resolvable
 * whenever getTitleResId is called.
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
import args.ListSelectionArgs;
import app.ui.settings.LazyProvider;
import app.viewmodel3.RealmViewModel;
import app.viewmodel4.FeedSelectionViewModel;

public final class ApplicationsSearchFragment extends HiltSettingsDialogFragment {

    @Inject
    public RealmItemAdapter napplicationsAdapter;

    @Inject
    public ScaleSpec napplicationListSettings;

    /**
     * Delegate for the view model; every accessor in this class reads it through getValue().
     */
    public final LazyHolder viewModel;
    public static final int NO_FLAGS = 0;

    public ApplicationsSearchFragment() {
        final LazyProvider ownerProvider = new LazyProvider(10, this);
        final Lazy owner = AppUtils.lazyUnsafe(new LazyProvider(11, ownerProvider));
        // The single owner lazy is passed to both ViewModelOwnerLambda instances and to the
        // HomeTaskBlock, so all three share one owner.
        viewModel = AppUtils.createPropertyDelegate(this, Reflection.getOrCreateKotlinClass(FeedSelectionViewModel.class), new ViewModelOwnerLambda(owner, 2), new ViewModelOwnerLambda(owner, 3), new HomeTaskBlock(this, 5, owner));
    }

    @Override
    public final int getButtonResId() {
        return 2131886514;
    }

    @Override
    public final int getTitleResId() {
        // A saved type of 0 picks 2131886516; any other value, e.g. 1, picks 2131886515.
        final int mode = ((ListSelectionArgs) ((FeedSelectionViewModel) viewModel.getValue()).savedState).type;
        return (mode == 0) ? 2131886516 : 2131886515;

    }

    @Override
    public final RealmViewModel getViewModel() {
        return (FeedSelectionViewModel) viewModel.getValue();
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
