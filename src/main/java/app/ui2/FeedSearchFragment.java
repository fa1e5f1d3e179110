/*
 * Configures a selection dialog backed by FavoriteSelectionViewModel by supplying the view model,
 * title, adapter and list settings, which match the hooks that SearchDialogFragment declares
 * abstract. The adapter and list settings are injected fields returned as they are. The view model
 * is read through the holder built in the constructor. The title uses the same two strings as
 * ApplicationsSearchFragment and is chosen by the type field of the saved ListSelectionArgs.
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
import app.viewmodel4.FavoriteSelectionViewModel;

public final class FeedSearchFragment extends HiltDialogFragment {

    @Inject
    public RealmItemAdapter napplicationsAdapter;

    @Inject
    public ScaleSpec napplicationListSettings;

    /**
     * Delegate for the view model; every access to it goes through getValue().
     */
    public final LazyHolder viewModel;
    public static final int NO_FLAGS = 0;

    public FeedSearchFragment() {
        final LazyProvider ownerProvider = new LazyProvider(12, this);
        final Lazy owner = AppUtils.lazyUnsafe(new LazyProvider(13, ownerProvider));
        // The owner lazy is shared by both ViewModelOwnerLambda instances and the HomeTaskBlock.
        viewModel = AppUtils.createPropertyDelegate(this, Reflection.getOrCreateKotlinClass(FavoriteSelectionViewModel.class), new ViewModelOwnerLambda(owner, 4), new ViewModelOwnerLambda(owner, 5), new HomeTaskBlock(this, 6, owner));
    }

    @Override
    public final int getTitleResId() {
        // Type 0 gives 2131886516; any other type gives 2131886515.
        final int mode = ((ListSelectionArgs) ((FavoriteSelectionViewModel) viewModel.getValue()).savedState).type;
        return (mode == 0) ? 2131886516 : 2131886515;

    }

    @Override
    public final RealmViewModel getViewModel() {
        return (FavoriteSelectionViewModel) viewModel.getValue();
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
