/*
 * Acts as a CompoundButton listener for two kinds of owner, chosen by type. Type 0 treats owner1
 * as a ScheduleListHolder and sends the new switch state for its schedule to a service. Any other
 * type casts owner1 to Chip and relays the event to obj2.l when that is set. The type must match
 * the owner's class, or the cast throws ClassCastException.
 */
package app.holder;

import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;

import app.adapter.ScheduleListAdapter;
import app.episodes.Schedule;
import app.home2.HiltNapSchedulerBase;
import app.resources.StringResources;
import app.chip.Chip;
import kotlin.jvm.internal.Intrinsics;
import io.leao.nap.service.main.nap_scheduler.NapSchedulerForegroundMessageService;
import io.realm.RealmObject;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final Object owner1;

    public CheckedChangeListener(int i, Object owner) {
        this.type = i;
        this.owner1 = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (type) {
            case 0:
                Object obj = owner1;
                ScheduleListHolder holder = (ScheduleListHolder) obj;
                Intrinsics.checkNotNullParameter(holder, "this$0");

                Schedule schedule = holder.schedule;
                if (schedule == null) return;
                // Each guard returns silently. The isEnabled comparison means setting the switch
                // to the value the schedule already holds sends no intent.
                if (!schedule.b()) return;
                if (!RealmObject.y(schedule)) return;
                if (schedule.isEnabled() == isChecked) return;
                ScheduleListAdapter adapter1 = holder.feedSelection;
                if (adapter1 == null) return;
                long id = schedule.getKey();

                // The context comes from the adapter's fragment, not the holder, so nothing is
                // sent while that fragment has no context.
                HiltNapSchedulerBase fragment2 = adapter1.fragment;
                if (fragment2 == null) return;
                Context context = fragment2.getContext();
                if (context == null) return;
                int requestCode1 = NapSchedulerForegroundMessageService.DEFAULT_ID;
                // The schedule key goes through createServiceIntent, and the new checked value is
                // carried under "8____key". The schedule object itself is not changed here.
                Intent action = StringResources.createServiceIntent(context, "io.leao.nap.action.23", id)
                        .putExtra("8____key", isChecked);
                Intrinsics.checkNotNullExpressionValue(action, "putExtra(...)");

                context.startService(action);


                break;
            default:
                Chip obj2 = (Chip) owner1;
                // Nothing happens when the Chip has no such listener set.
                CompoundButton.OnCheckedChangeListener listState1 = obj2.l;
                if (listState1 == null) break;
                listState1.onCheckedChanged(buttonView, isChecked);
        }

    }

}
