/*
 * Holds a schedule card. It wires the enable switch, a spinner, an image button, a footer button
 * and a popup menu to listeners that act on the bound schedule, and hosts a nested vertical
 * RecyclerView driven by the given ScheduleListAdapter2. The nested adapter reaches back to this
 * holder through its dismissListener and owner fields. onDismissed opens ScheduleEditorActivity
 * with the dismissed entry's schedule id and this card's schedule key. The binding code must
 * assign schedule and feedSelection; the listeners read them when an event fires, not at
 * construction.
 */
package app.holder;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.accent.AccentColorable;
import app.adapter.ActivityTitleProvider;
import app.adapter.ScheduleListAdapter;
import app.adapter.ScheduleListAdapter2;
import app.api.call.TaggedHolder;
import app.compat.TextUtilsKt;
import app.episodes.Schedule;
import app.episodes.Schedule2;
import app.notify.callback.DismissListener;
import app.resources.StringResources;
import app.work.PopupChildClickListener;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;
import io.leao.nap.activity.ScheduleEditorActivity;
import io.leao.nap.view.DynamicWidthSpinner;
import io.leao.nap.view.FooterLayout;
import io.leao.nap.view.PopupWindowImageView;
import io.leao.nap.view.SmoothSwitchCompat;
import io.leao.nap.view.recyclerview.RecyclerViewNap;
import k.y1_2;
import tint.TintHelper;
import tint.TintManagerColors;
import tint.TintManagerHost;

public final class ScheduleListHolder extends RecyclerView.ViewHolder implements AccentColorable,
        TintManagerHost, DismissListener {
    public final y1_2 binding;
    public final FragmentManager fragmentManager;
    public final ScheduleListAdapter2 adapter;
    public final ActivityTitleProvider presenter;
    public Schedule schedule;

    public ScheduleListAdapter feedSelection;

    public TintManagerColors tintManagerColors;
    public Integer accentColor;

    public ScheduleListHolder(
            final y1_2 binding, final FragmentManager fragmentManager,
            final ActivityTitleProvider presenter, final ScheduleListAdapter2 adapter
    ) {
        super((ConstraintLayout) binding.a);

        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");

        this.binding = binding;
        this.fragmentManager = fragmentManager;
        this.presenter = presenter;
        this.adapter = adapter;

        // The NavigationClickListener instances built below keep this context and later start
        // their activities with it.
        Context context = TextUtilsKt.contextOf(this);

        ((SmoothSwitchCompat) binding.g).setOnCheckedChangeListener(new CheckedChangeListener(0, this));

        // The presenter passed in supplies the spinner's entries.
        DynamicWidthSpinner spinner = (DynamicWidthSpinner) binding.b;
        spinner.setAdapter(presenter);

        spinner.setOnSimpleSelectionListener(new TaggedHolder(this, context, 27, false));

        ((ImageView) binding.d).setOnClickListener(new NavigationClickListener(this, context, 0));

        // Registering here routes the nested adapter's dismissals to onDismissed and gives it this
        // holder as owner.
        adapter.dismissListener = this;
        adapter.owner = this;

        RecyclerViewNap recyclerView = (RecyclerViewNap) binding.f;
        // A null item animator turns off the nested list's item animations.
        recyclerView.setItemAnimator(null);

        // Orientation 1 is LinearLayoutManager.VERTICAL and false means not reversed. Recycling
        // children on detach returns the rows to the pool when the nested list leaves the window.
        LinearLayoutManager layoutManager = new LinearLayoutManager(null, 1, false);
        layoutManager.setRecycleChildrenOnDetach(true);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        ((FooterLayout) binding.c).getButton1().setOnClickListener(new NavigationClickListener(this, context, 1));

        ((PopupWindowImageView) binding.e).setOnPopupListChildClickListener(new PopupChildClickListener(19, this));
    }

    @Override
    public final void onDismissed(Schedule2 notification) {
        Intrinsics.checkNotNullParameter(notification, "schedule");

        Schedule schedule = this.schedule;
        // Nothing opens when this card has no schedule bound.
        if (schedule == null) return;

        int requestCode = ScheduleEditorActivity.DEFAULT_ID;
        Context context = TextUtilsKt.contextOf(this);
        long dismissedId = notification.getScheduleId();
        long scheduleKey = schedule.getKey();
        // "6____key" carries the dismissed entry's schedule id here, where the footer button
        // passes -1.
        Intent intent = new Intent(context, ScheduleEditorActivity.class)
                .putExtra("6____key", dismissedId)
                .putExtra("2____key", scheduleKey);

        Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");

        StringResources.startActivity(TextUtilsKt.contextOf(this), intent);
    }

    @Override
    public final void setEditTextTint(EditText editText, int color) {
        TintHelper.setBackgroundTint(this, editText, color);
    }

    @Override
    public final void setAccentColor(int accentColor) {
        // The field stays null until the first call, and getAccentColor returns it unchanged.
        this.accentColor = Integer.valueOf(accentColor);

        TintHelper.setSwitchTint(this, (SmoothSwitchCompat) binding.g, accentColor);

        // The nested adapter gets the same color, so its rows match the card's switch.
        adapter.setAccentColor(accentColor);
    }

    @Override
    public final Integer getAccentColor() {
        return accentColor;
    }

    @Override
    public final TintManagerColors getTintManagerColors() {
        return tintManagerColors;
    }

    @Override
    public final void setTintManagerColors(TintManagerColors tintManagerColors) {
        // This is stored for the TintHelper calls above, which receive this holder as the
        // TintManagerHost.
        this.tintManagerColors = tintManagerColors;
    }

}
