/*
 * Hint-message dialog whose title, message and button labels come from four fixed string ids.
 * Accepting it starts a service with an intent built from the action string "io.leao.nap.action.3"
 * and this fragment's action extra.
 */
package app.ui2;

import android.content.Context;

import app.dialog2.HintMessageDialogFragment;
import io.leao.nap.service.main.feed.FeedMessageService;
import app.ui.settings.ViewLifecycleCallbacks;
import app.resources.StringResources;

public final class FeedSettingFragment extends HintMessageDialogFragment implements ViewLifecycleCallbacks {
    public static final int NONE = 0;
    public final int messageRes = 2131886194;
    public final int negativeRes = 2131886193;
    public final int positiveRes = 2131886196;
    public final int titleRes = 2131886195;

    @Override
    public final int getTextResId() {
        // The title id is returned as the text id, while getLabelResId returns the message id.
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
            // A detached fragment has no context, so nothing is started.
            return;
        }
        int serviceId = FeedMessageService.SERVICE_ID;
        context.startService(StringResources.createActionIntent(context, "io.leao.nap.action.3", StringResources.getActionExtra(this)));
    }

    @Override
    public final int getLabelResId() {
        return this.messageRes;
    }
}
