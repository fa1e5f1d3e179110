/*
 * Base for list fragments hosted inside a FeedSearchFragment: when a list becomes visible, it
 * points the parent's state and search controls at itself. The parent's label is synced to this
 * fragment's tag. The selection handler is reset with this fragment's feed request, which is read
 * from the payload of lazyState. Subclasses supply the view through createView and expose their
 * list through getRecyclerView, and the parent's search listener is attached to that list.
 */
package app.home2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.accent.AccentPalette;
import app.parcel.NamedFlag;
import app.parcel.PayloadHolder;
import app.shortcuts.ShortcutHelper;
import app.focus.EditTextState;
import app.ui.settings.ParcelableStateFragment;
import app.view.ViewFactory;

public abstract class BaseListFragment extends ParcelableStateFragment<PayloadHolder> implements ViewFactory {

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        // Nothing happens when the fragment is hidden or when the parent is not a
        // FeedSearchFragment.
        if (isVisible) {
            Fragment fragment = getParentFragment();
            FeedSearchFragment other = null;
            if (fragment instanceof FeedSearchFragment) {
                other = (FeedSearchFragment) fragment;
            }
            if (other != null) {
                String label = getTag();
                // The handler is reset only when the label changes, so showing the same fragment
                // again does not register it again.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(((NamedFlag) other.getParcelableState()).label, label)) {
                    ((NamedFlag) other.getParcelableState()).label = label;
                    ShortcutHelper.setSelectionHandler(other, getFeedRequest());
                }
                // TitleStatusUpdater lists get the true icon and keep the keyboard; all other
                // lists get the false icon, a flushed text watcher and a hidden keyboard.
                if (this instanceof TitleStatusUpdater) {
                    other.updateNavigationIcon(true);
                } else {
                    other.updateNavigationIcon(false);
                    EditTextState textWatcher = other.getDelayedTextWatcher();
                    kotlinx.coroutines.Job pendingJob = textWatcher.pendingJob;
                    // Cancel the pending delayed update and apply its text right away
                    if (pendingJob != null) {
                        // The job reference is cleared before the job is cancelled, and the
                        // pending text is written only when a listener is set and the edit text is
                        // non-null.
                        textWatcher.pendingJob = null;
                        pendingJob.cancel((java.util.concurrent.CancellationException) null);
                        String pendingText = textWatcher.text;
                        if (textWatcher.textListener != null) {
                            TextView textView = textWatcher.editText;
                            if (textView != null) {
                                textView.setText(pendingText);
                            }
                        }
                    }
                    other.getEditTextSoftInputManager().hideKeyboard();
                }
                RecyclerView view = getRecyclerView();
                other.searchListener.attach(view);
            }
        }
    }

    public final AccentPalette getFeedRequest() {
        return ((PayloadHolder) lazyState.getValue()).payload;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        return createView(inflater, this);
    }

    public abstract RecyclerView getRecyclerView();
}
