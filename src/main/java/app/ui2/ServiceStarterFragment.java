/*
 * Message dialog with fixed text and button resource ids. Its positive button starts a service
 * with an intent built from an action string and this fragment's extras.
 */
package app.ui2;

import android.content.Context;

import app.dialog2.MessageDialogFragment;
import app.resources.StringResources;
import app.ui.settings.ViewLifecycleCallbacks;
import io.leao.nap.service.main.nap_scheduler.NapSchedulerForegroundMessageService;

public final class ServiceStarterFragment extends MessageDialogFragment implements ViewLifecycleCallbacks {

    public final int textResId;

    public final int positiveResId;

    public final int negativeResId;

    public ServiceStarterFragment() {
        this.textResId = 2131886206;
        this.positiveResId = 2131886207;
        this.negativeResId = 2131886205;
    }

    @Override
    public final int getTextResId() {
        return this.textResId;
    }

    @Override
    public final int getNegativeTextResId() {
        return this.negativeResId;
    }

    @Override
    public final int getPositiveTextResId() {
        return this.positiveResId;
    }

    @Override
    public final void onPositiveClick() {
        Context context = getContext();
        // A fragment with no context returns without starting anything.
        if (context == null) {
            return;
        }
        int notificationId = NapSchedulerForegroundMessageService.NOTIFICATION_ID;
        // The action string and the extras from StringResources.getExtras go into
        // createServiceIntent, and the intent it returns goes to startService.
        context.startService(StringResources.createServiceIntent(context, "io.leao.nap.action.3", StringResources.getExtras(this)));
    }
}
