package app.work;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.compat.AppUtilsKt;
import app.episodes.Schedule;
import app.holder.ScheduleListHolder;
import app.ui2.ServiceStarterFragment;
import app.widget.ViewCallback;

/**
 * A click on an entry of a schedule card's popup menu (kind 19, the card's holder as owner): the
 * popup is already closed, and the confirmation to delete the card's scheduler opens on the
 * holder's fragment manager, with the scheduler id under "9___key" where the dialog reads it.
 * Nothing opens while the holder has no schedule.
 */
public final class PopupChildClickListener implements ViewCallback {
    public final int kind;
    public final Object owner;

    public PopupChildClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void accept(View view) {
        ScheduleListHolder holder = (ScheduleListHolder) owner;
        Schedule schedule = holder.schedule;
        if (schedule == null) {
            return;
        }
        DialogFragment dialog = new ServiceStarterFragment();
        AppUtilsKt.getOrCreateArguments(dialog).putLong("9___key", schedule.getKey());
        dialog.show(holder.fragmentManager, ServiceStarterFragment.class.getName());
    }
}
