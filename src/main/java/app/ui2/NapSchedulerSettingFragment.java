/*
 * Hint-message dialog whose title, message and button labels come from four fixed string ids.
 * Accepting it starts a service with an intent from StringResources.createServiceIntent.
 */
package app.ui2;

import android.content.Context;

import app.dialog2.HintMessageDialogFragment;
import io.leao.nap.service.main.nap_scheduler.NapSchedulerForegroundMessageService;
import app.ui.settings.ViewLifecycleCallbacks;
import app.resources.StringResources;

public final class NapSchedulerSettingFragment extends HintMessageDialogFragment implements ViewLifecycleCallbacks {
    public static final int NONE = 0;
    public final int messageRes = 2131886493;
    public final int negativeRes = 2131886492;
    public final int positiveRes = 2131886495;
    public final int titleRes = 2131886494;

    @Override
    public final int getTextResId() {
        // The text id maps to the title id, while getLabelResId supplies the message id.
        return this.titleRes;
    }

    @Override
    public final int getNegativeTextResId() {
        return this.negativeRes;
    }

    @Override
    public final int getPositiveTextResId() {
        return this.positiveRes;
    }

    @Override
    public final void onPositiveClick() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        int serviceId = NapSchedulerForegroundMessageService.SERVICE_ID;
        // The intent carries the scheduler extra taken from this fragment, plus 1 and null. With
        // no context, as when detached, nothing starts.
        context.startService(StringResources.createServiceIntent(context, StringResources.getSchedulerExtra(this), 1, null));
    }

    @Override
    public final int getLabelResId() {
        return this.messageRes;
    }
}
