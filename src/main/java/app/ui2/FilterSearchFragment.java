/*
 * Configures a selection dialog backed by IgnoreSelectionViewModel, with a fixed title. The view
 * model is read through the holder built in the constructor, and the injected adapter and list
 * settings are passed back unchanged. Unlike the other selection fragments shown here, the title
 * does not depend on saved state.
 */
package app.ui2;

import javax.inject.Inject;

import app.adapter.RealmItemAdapter;
import app.drawable.ScaleSpec;
import app.helpers2.AppUtils;
import app.home.HomeTaskBlock;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import app.lazy.LazyHolder;
import app.ui.settings.LazyProvider;
import app.viewmodel3.RealmViewModel;
import app.viewmodel4.IgnoreSelectionViewModel;

public final class FilterSearchFragment extends HiltPreferenceDialogFragment {

    @Inject
    public RealmItemAdapter napplicationsAdapter;

    @Inject
    public ScaleSpec napplicationListSettings;

    /**
     * Delegate for the view model; read only through getValue().
     */
    public final LazyHolder viewModel;
    public static final int NO_FLAGS = 0;

    public FilterSearchFragment() {
        final LazyProvider ownerProvider = new LazyProvider(14, this);
        final Lazy owner = AppUtils.lazyUnsafe(new LazyProvider(15, ownerProvider));
        // One owner lazy is shared by both ViewModelOwnerLambda instances and the HomeTaskBlock.
        viewModel = AppUtils.createPropertyDelegate(this, Reflection.getOrCreateKotlinClass(IgnoreSelectionViewModel.class), new ViewModelOwnerLambda(owner, 6), new ViewModelOwnerLambda(owner, 7), new HomeTaskBlock(this, 7, owner));
    }

    @Override
    public final int getTitleResId() {
        // The same title is used in every case, so the view model is not needed here.
        return 2131886517;
    }

    @Override
    public final RealmViewModel getViewModel() {
        return (IgnoreSelectionViewModel) viewModel.getValue();
    }

    @Override
    public final RealmItemAdapter getAdapter() {
        return napplicationsAdapter;
    }

    @Override
    public final ScaleSpec getListSettings() {
        return napplicationListSettings;
    }
}
