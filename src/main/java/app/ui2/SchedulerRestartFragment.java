/*
 * Shows a fixed message dialog whose text and button labels come from three resource ids set in
 * the constructor. The positive button starts a service with an action intent that carries the
 * target id and an extra value, both read from this fragment through StringResources.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;

import io.leao.nap.service.main.nap_scheduler.NapSchedulerForegroundMessageService;
import app.dialog2.MessageDialogFragment;
import kotlin.jvm.internal.Intrinsics;
import app.ui.settings.ViewLifecycleCallbacks;
import app.resources.StringResources;

public final class SchedulerRestartFragment extends MessageDialogFragment implements ViewLifecycleCallbacks {
    public final int negativeButtonRes;
    public final int titleRes;
    public final int positiveButtonRes;

    public SchedulerRestartFragment() {
        this.negativeButtonRes = 2131886213;
        this.titleRes = 2131886214;
        this.positiveButtonRes = 2131886212;
    }

    @Override
    public final int getNegativeTextResId() {
        return this.negativeButtonRes;
    }

    @Override
    public final int getPositiveTextResId() {
        return this.positiveButtonRes;
    }

    @Override
    public final int getTextResId() {
        return this.titleRes;
    }

    @Override
    public final void onPositiveClick() {
        Context context = getContext();
        // Returns without acting when the fragment has no context, for example once it is
        // detached.
        if (context == null) {
            return;
        }
        int notificationId = NapSchedulerForegroundMessageService.NOTIFICATION_ID;
        long targetId = StringResources.readTargetId(this);
        long extraValue = StringResources.readExtraValue(this);
        Intent putExtra = StringResources.createActionIntent(context, "io.leao.nap.action.20", targetId).putExtra("6____key", extraValue);
        Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");
        context.startService(putExtra);
    }
}
