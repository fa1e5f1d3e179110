/*
 * Opens an editor for a ScheduleListHolder's schedule when clicked. Kind 0, used on the holder's
 * image button, opens InterruptionModeEditorActivity. Any other kind, used on its footer button,
 * opens ScheduleEditorActivity. Both pass the schedule key under "2____key" and do nothing when no
 * schedule is bound.
 */
package app.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.episodes.Schedule;
import app.resources.StringResources;
import kotlin.jvm.internal.Intrinsics;
import io.leao.nap.activity.InterruptionModeEditorActivity;
import io.leao.nap.activity.ScheduleEditorActivity;

public final class NavigationClickListener implements View.OnClickListener {
    public final ScheduleListHolder owner;
    public final Context context;

    public final int kind;

    public NavigationClickListener(ScheduleListHolder owner, Context context, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // This is the context captured when the holder was built, not one taken from the clicked
        // view.
        Context context = this.context;
        ScheduleListHolder holder = owner;

        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(holder, "this$0");

                Schedule schedule1 = holder.schedule;
                if (schedule1 == null) return;

                int requestCode1 = InterruptionModeEditorActivity.DEFAULT_ID;
                long key1 = schedule1.getKey();
                Intent intent1 = new Intent(context, InterruptionModeEditorActivity.class)
                        .putExtra("2____key", key1);
                Intrinsics.checkNotNullExpressionValue(intent1, "putExtra(...)");

                StringResources.startActivity(context, intent1);

                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(holder, "this$0");

                Schedule schedule2 = holder.schedule;
                if (schedule2 == null) return;

                int requestCode2 = ScheduleEditorActivity.DEFAULT_ID;
                long key2 = schedule2.getKey();
                Intent intent2 = new Intent(context, ScheduleEditorActivity.class)
                        .putExtra("6____key", -1L)
                        .putExtra("2____key", key2);
                Intrinsics.checkNotNullExpressionValue(intent2, "putExtra(...)");

                StringResources.startActivity(context, intent2);
            }
        }

    }
}
