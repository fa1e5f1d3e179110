/*
 * Shows a Realm list of Schedule objects, one ScheduleListHolder per row, with ids taken from
 * Schedule.getKey. createViewHolder inflates item_schedule_list, looks up every required child by
 * id and fills a y1_2 binding. It then builds the holder from fragmentManager and from one
 * instance drawn from each of the two injected providers, so those three fields must be set before
 * the first row is created. bindItem pushes the schedule's enabled flag, group app count and
 * applications, priority icon and nested schedule list into the holder. onViewRecycled clears
 * those same fields so a pooled holder carries no schedule data.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.accent.AccentColorable;
import app.accent2.AccentedViewAdapter;
import app.compat.AppUtilsKt;
import app.episodes.AppGroup;
import app.episodes.Schedule;
import app.holder.ScheduleListHolder;

import androidx.recyclerview.widget.RecyclerView;

import io.leao.nap.R;
import io.leao.nap.fragment.regular.NapSchedulerListFragment;
import io.leao.nap.view.DynamicWidthSpinner;
import io.leao.nap.view.ExpandableAndButtonLayout;
import io.leao.nap.view.FooterLayout;
import io.leao.nap.view.LayerLayout;
import io.leao.nap.view.PopupWindowImageView;
import io.leao.nap.view.SmoothSwitchCompat;
import io.leao.nap.view.recyclerview.RecyclerViewNap;
import io.realm.OrderedRealmCollection;
import io.realm.RealmList;

import k.y1_2;

import java.util.List;

public final class ScheduleListAdapter extends AccentedViewAdapter {

    public NapSchedulerListFragment fragment;
    public androidx.fragment.app.FragmentManager fragmentManager;
    /**
     * get() is called once per created holder and its result is cast to ActivityTitleProvider. If
     * this field is unset, holder creation throws.
     */
    public javax.inject.Provider filterSpinnerAdapterProvider;
    /**
     * Supplies one ScheduleListAdapter2 per created holder, read the same way as the provider
     * above.
     */
    public javax.inject.Provider scheduleRemovableListAdapterProvider;

    /**
     * Null counts as empty: zero items, ids of -1, and binds that do nothing.
     */
    public OrderedRealmCollection<Schedule> schedules;

    @Override
    public final int getItemCount() {
        List list = this.schedules;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public final long getItemId(int i) {
        // A missing list or a null entry yields -1; otherwise the schedule's key is the stable id.
        List list = this.schedules;
        if (list == null) {
            return -1;
        }
        Schedule schedule = (Schedule) list.get(i);
        if (schedule == null) {
            return -1;
        }
        return schedule.getKey();
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        ScheduleListHolder scheduleListHolder = (ScheduleListHolder) viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scheduleListHolder, "holder");
        scheduleListHolder.schedule = null;
        // Clears the icon adapter's mode and applications, then notifies it so its views stop
        // showing the previous app list.
        IconArrayAdapter resetState = scheduleListHolder.presenter;
        resetState.mode = null;
        resetState.napplications = null;
        resetState.notifyDataSetChanged();
        // Detaching the nested list and feedSelection undoes what bindItem set, so the pooled
        // holder keeps no reference to the schedule or to this adapter.
        scheduleListHolder.adapter.setScheduleList(null);
        scheduleListHolder.feedSelection = null;
    }

    @Override
    public final AccentColorable getAccentableView(RecyclerView.ViewHolder viewHolder) {
        ScheduleListHolder scheduleListHolder = (ScheduleListHolder) viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scheduleListHolder, "holder");
        return scheduleListHolder;
    }

    @Override
    public final void bindItem(RecyclerView.ViewHolder viewHolder, int i) {
        boolean enabled;
        Integer num;
        RealmList applications;
        RealmList applicationList;
        ScheduleListHolder scheduleListHolder2 = (ScheduleListHolder) viewHolder;
        List list = this.schedules;
        // A missing list or a null entry leaves the holder exactly as it was; nothing is cleared.
        if (list != null) {
            Schedule schedule = (Schedule) list.get(i);
            if (schedule != null) {
                scheduleListHolder2.schedule = schedule;
                enabled = schedule.isEnabled();
                AppGroup repeat = schedule.getRepeat();
                if (repeat != null) {
                    // When a group is present, it supplies both the app count used as the icon
                    // adapter's mode and the application list.
                    num = Integer.valueOf(repeat.getAppCount());
                    applicationList = repeat.getApplicationsOrThrow();
                } else {
                    // Without a group the adapter falls back to mode 1.
                    num = Integer.valueOf(1);
                    applicationList = null;
                }
                applications = applicationList;
                int priority = schedule.getPriority();
                // binding.g holds the updateCompatCheckBox switch and binding.d the
                // stackImageView, as assigned in createViewHolder.
                y1_2 scheduleListBinding = scheduleListHolder2.binding;
                ((SmoothSwitchCompat) scheduleListBinding.g).setChecked(enabled);
                IconArrayAdapter iconArrayAdapter = scheduleListHolder2.presenter;
                iconArrayAdapter.mode = num;
                iconArrayAdapter.napplications = applications;
                // Both fields are set before notifying, so the icon adapter redraws once with the
                // new mode and list together.
                iconArrayAdapter.notifyDataSetChanged();
                // Priority 0 and any value outside 1 to 3 keep checkbox_widget_checked, 1 or 2
                // give checkbox_widget_focused, and 3 gives checkbox_widget_unknown. For example,
                // priority 5 shows the checked drawable.
                int i2 = R.drawable.checkbox_widget_checked;
                if (priority != 0) {
                    if (priority == 1 || priority == 2) {
                        i2 = R.drawable.checkbox_widget_focused;
                    } else if (priority == 3) {
                        i2 = R.drawable.checkbox_widget_unknown;
                    }
                }
                ((ImageView) scheduleListBinding.d).setImageResource(i2);
                Schedule schedule2 = scheduleListHolder2.schedule;
                // Reads back the schedule just stored on the holder, and requireSchedules supplies
                // the nested list for the holder's inner adapter.
                RealmList scheduleList = schedule2 != null ? schedule2.requireSchedules() : null;
                scheduleListHolder2.adapter.setScheduleList(scheduleList);
                // Points the holder back at this adapter while the row is bound; onViewRecycled
                // nulls it again.
                scheduleListHolder2.feedSelection = this;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = AppUtilsKt.getLayoutInflater(viewGroup).inflate(R.layout.item_schedule_list, viewGroup, false);
        // Lookups run in a fixed order, and i always holds the id being checked. The first missing
        // child is therefore the one named in the final exception; for example, a layout without
        // repeatSpinner reports that id's resource name.
        int i = R.id.frequencyValueSpinner;
        // frequencyValueSpinner, ruleTextView and ruleWidgetLayout are only checked for presence
        // and are not stored in the binding.
        if (((ExpandableAndButtonLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.frequencyValueSpinner)) != null) {
            i = R.id.repeatSpinner;
            DynamicWidthSpinner findViewById = (DynamicWidthSpinner) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.repeatSpinner);
            if (findViewById != null) {
                i = R.id.ruleTextView;
                if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.ruleTextView)) != null) {
                    i = R.id.ruleWidgetLayout;
                    if (((LayerLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.ruleWidgetLayout)) != null) {
                        i = R.id.sequenceLayout;
                        FooterLayout findViewById2 = (FooterLayout) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.sequenceLayout);
                        if (findViewById2 != null) {
                            // The root is cast to ConstraintLayout and stored as binding.a; the
                            // remaining found views fill b through g in lookup order.
                            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                            i = R.id.stackImageView;
                            ImageView findViewById3 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.stackImageView);
                            if (findViewById3 != null) {
                                i = R.id.teamLogoImageView;
                                PopupWindowImageView findViewById4 = (PopupWindowImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.teamLogoImageView);
                                if (findViewById4 != null) {
                                    i = R.id.teamRecyclerView;
                                    RecyclerViewNap findViewById5 = (RecyclerViewNap) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.teamRecyclerView);
                                    if (findViewById5 != null) {
                                        i = R.id.updateCompatCheckBox;
                                        SmoothSwitchCompat findViewById6 = (SmoothSwitchCompat) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.updateCompatCheckBox);
                                        if (findViewById6 != null) {
                                            y1_2 binding = new y1_2();
                                            binding.a = constraintLayout;
                                            binding.b = findViewById;
                                            binding.c = findViewById2;
                                            binding.d = findViewById3;
                                            binding.e = findViewById4;
                                            binding.f = findViewById5;
                                            binding.g = findViewById6;
                                            // An unset fragmentManager or provider throws
                                            // UninitializedPropertyAccessException naming that
                                            // field, and this happens only after the layout has
                                            // already been inflated.
                                            androidx.fragment.app.FragmentManager manager = this.fragmentManager;
                                            if (manager == null) {
                                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fragmentManager");
                                                throw null;
                                            }
                                            javax.inject.Provider filterProvider = this.filterSpinnerAdapterProvider;
                                            if (filterProvider == null) {
                                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("filterSpinnerAdapterProvider");
                                                throw null;
                                            }
                                            // A fresh get() for every holder means rows do not
                                            // share the filter adapter unless the provider itself
                                            // returns a shared instance.
                                            Object obj = filterProvider.get();
                                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                                            ActivityTitleProvider variantSolverAdapter = (ActivityTitleProvider) obj;
                                            javax.inject.Provider removableProvider = this.scheduleRemovableListAdapterProvider;
                                            if (removableProvider == null) {
                                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("scheduleRemovableListAdapterProvider");
                                                throw null;
                                            }
                                            Object obj2 = removableProvider.get();
                                            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(obj2, "get(...)");
                                            return new ScheduleListHolder(binding, manager, variantSolverAdapter, (ScheduleListAdapter2) obj2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required child is missing, with i holding that child's id.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
