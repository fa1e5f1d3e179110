/*
 * Lists the interruption modes as selectable rows, one per entry in optionIds, with each option
 * value doubling as the row's stable id. bindItem reads the option back through getItemId and
 * picks its icon and label. It marks the row selected when the option equals selectedOption, shows
 * the second button only on the selected row, and shows the first button only for option 1. A
 * change to selectedOption appears only after rows are rebound.
 */
package app.adapter;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import app.accent2.AccentColorHolderBinder;
import app.compat.AppUtilsKt;
import app.compat.TextUtilsKt;
import app.home2.InterruptionModeFragment;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import io.leao.nap.view.SelectableInterruptionModeLayout;

import org.jetbrains.annotations.NotNull;

public final class InterruptionModeAdapter extends AccentColorHolderBinder {

    /**
     * On API 23 and later all four options are offered; below that, option 2 is left out, so
     * positions and ids differ there and position 2 holds option 3.
     */
    public final int[] optionIds = 23 <= Build.VERSION.SDK_INT ?
            new int[]{0, 1, 2, 3} :
            new int[]{0, 1, 3};

    public int selectedOption;
    public InterruptionModeFragment callback;

    public InterruptionModeAdapter() {
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return optionIds.length;
    }

    @Override
    public long getItemId(int position) {
        // Returns the option value rather than the position, so ids stay the same whether or not
        // option 2 is present.
        return optionIds[position];
    }

    @Override
    public void bindItem(@NotNull ViewHolder holder, int position) {
        InterruptionModeViewHolder viewHolder = (InterruptionModeViewHolder) holder;
        Context context = TextUtilsKt.contextOf(viewHolder);
        int option = (int) viewHolder.getItemId();
        boolean selected = option == viewHolder.parentAdapter.selectedOption;
        int drawableId;
        int labelId;
        switch (option) {
            case 3:
                drawableId = 2131230943;
                labelId = 2131886608;
                break;
            case 2:
                drawableId = 2131230949;
                labelId = 2131886606;
                break;
            case 1:
                drawableId = 2131230949;
                labelId = 2131886609;
                break;
            // Option 0, and any value outside 1 to 3, uses this icon and label; options 1 and 2
            // share an icon but not a label.
            default:
                drawableId = 2131230947;
                labelId = 2131886607;
                break;
        }
        SelectableInterruptionModeLayout layout = viewHolder.layout;
        layout.setSelected(selected);
        layout.getIconImageView().setImageResource(drawableId);
        layout.getTitleTextView().setText(context.getString(labelId));
        layout.getButton2View().setVisibility(selected ? View.VISIBLE : View.GONE);
        layout.getButton1View().setVisibility(option == 1 ? View.VISIBLE : View.GONE);
    }

    @NotNull
    @Override
    public ViewHolder createViewHolder(@NotNull ViewGroup parent) {
        return new InterruptionModeViewHolder(this, (SelectableInterruptionModeLayout) AppUtilsKt.inflateView(parent, 2131492922, false));
    }
}
