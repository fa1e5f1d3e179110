/*
 * Serves two InterruptionModeFragment footer buttons, picked by the action code. Code 0 first
 * disables both footer buttons. Then, if a view and a context exist, it starts the scheduler
 * service with the chosen option key and the schedule id before finishing the activity. Any other
 * code just finishes the activity.
 */
package app.home2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.resources.StringResources;
import app.args.FragmentArgs;
import kotlin.jvm.internal.Intrinsics;
import io.leao.nap.service.main.nap_scheduler.NapSchedulerForegroundMessageService;

public final class ServiceDismissClickListener implements View.OnClickListener {

    public final InterruptionModeFragment fragment;

    public final int action;

    public ServiceDismissClickListener(InterruptionModeFragment fragment, int field) {
        this.action = field;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        InterruptionModeFragment fragment = this.fragment;
        Activity activity;
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Both buttons are disabled before anything else, so taps arriving before the
                // activity finishes cannot trigger either action again.
                fragment.getFooter().getButton1().setEnabled(false);
                fragment.getFooter().getButton2().setEnabled(false);
                if (fragment.getView() != null) {
                    int key = fragment.getAdapter().selectedOption;
                    Context context = fragment.getContext();
                    if (context != null) {
                        int flags = NapSchedulerForegroundMessageService.DEFAULT_FLAGS;
                        // The adapter's selected option travels as an int extra, alongside the
                        // schedule id read from the fragment's arguments.
                        Intent intent = StringResources.createServiceIntent(context, "io.leao.nap.action.21", FragmentArgs.getScheduleId(fragment))
                                .putExtra("20____key", key);
                        Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
                        context.startService(intent);
                    }
                }

                // The activity finishes even when no view or context was available and no intent
                // was sent.
                activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }

                return;
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                activity = fragment.getActivity();
                if (activity != null) {
                    activity.finish();
                }

                return;
        }
    }

}
