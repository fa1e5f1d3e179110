package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import dialog.BaseDialogFragment;
import dialog.DialogBuilder;
import app.view.FragmentViewFactory;
import app.helpers2.AppUtils;
import io.leao.nap.R;

/**
 * The auto delete setting's info dialog (shown under "u3.B0" by MenuAction case 6): what the
 * cleanup deletes, with a single dismiss button, as ScrollDialogFragment shows the schedulers' one.
 */
public final class RetentionInfoDialogFragment extends BaseDialogFragment implements FragmentViewFactory {

    @Override
    public final void configureBuilder(DialogBuilder builder) {
        builder.setView(AppUtils.inflateDialogView(this, this, builder));
        builder.setDismissButton(2131886338, null);
    }

    @Override
    public final View createView(LayoutInflater inflater, androidx.fragment.app.Fragment fragment) {
        return inflater.inflate(R.layout.dialog_retention_info, (ViewGroup) null, false);
    }
}
