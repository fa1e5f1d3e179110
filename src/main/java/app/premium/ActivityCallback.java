/*
 * Runs when the host's context becomes available. For index 0 to 4 it casts the target to one of
 * five types and calls that type's inject. Any other index sets up the AppCompat delegate instead.
 * The index must match the target's real class, or the cast throws ClassCastException.
 */
package app.premium;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import androidx.appcompat.app.AppCompatDelegate;

import app.ui.base.HiltBaseActivity;
import app.ui.base.NotificationPermissionActivity;
import app.ui.base.ToolbarActivity;

import io.leao.nap.activity.NapSchedulerListActivity;
import io.leao.nap.activity.SupportActivity;

public final class ActivityCallback implements OnContextAvailableListener {
    public final int index;
    public final ToolbarActivity target;
    public ActivityCallback(ToolbarActivity target, int i) {
        this.index = i;
        this.target = target;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (index) {
            case 0:
                ((NapSchedulerListActivity) target).inject();
                break;
            case 1:
                ((PremiumBaseFragment) target).inject();
                break;
            case 2:
                ((SupportActivity) target).inject();
                break;
            case 3:
                ((HiltBaseActivity) target).inject();
                break;
            case 4:
                ((NotificationPermissionActivity) target).inject();
                break;
            default:
				ToolbarActivity activity = target;
				AppCompatDelegate clickListener = activity.getDelegate();
				// The view factory is installed before onCreate, and onCreate receives the state
				// saved under the appcompat key.
				clickListener.installViewFactory();
				clickListener.onCreate(activity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat"));
        }

    }
}
