/*
 * Handles two HomeFragment toolbar clicks picked by action and reports each use: 0 opens
 * NapSchedulerListActivity and reports "schedule_naps", and any other value posts a SearchEvent
 * and reports "search".
 */
package app.home2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.resources.StringResources;
import app.shortcut.ShortcutReporter;
import app.task.SearchEvent;
import io.leao.nap.activity.NapSchedulerListActivity;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int action;
    public final HomeFragment fragment;

    public ToolbarClickListener(HomeFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HomeFragment fragment = this.fragment;
        switch (action) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                Context context = fragment.getContext();
                // Without a context the activity is not started, but the use is still reported.
                if (context != null) {
                    StringResources.startActivity(context, new Intent(context, NapSchedulerListActivity.class));
                }
                ShortcutReporter preferenceStore = fragment.preferenceStore;
                // No report is made while preferenceStore is null.
                if (preferenceStore != null) {
                    preferenceStore.reportUsed("schedule_naps");
                    return;
                }
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                SearchEvent event = new SearchEvent();
                // Posts the search event through EventBus.getDefault() rather than calling the fragment
                // directly.
                org.greenrobot.eventbus.EventBus.getDefault().post(event);
                // The search use is reported after posting, whether or not anyone handles the
                // event.
                ShortcutReporter preferenceStore2 = fragment.preferenceStore;
                if (preferenceStore2 != null) {
                    preferenceStore2.reportUsed("search");
                    return;
                }
                return;
        }
    }
}
