/*
 * Shows schedule entries as tab rows, loading each entry's icon with Glide and colouring the tab
 * from its rule for the current day or night mode. Each entry's creationNanos serves as its stable
 * id and as the key of holdersById, which maps an entry to the holder currently bound to it.
 * onBindViewHolder fills that map and onViewRecycled removes from it. A null items list shows no
 * rows.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.emoji2.text.n_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import app.compat.AppUtilsKt;
import app.compat.ImageLoadingKt;
import app.compat.TextUtilsKt;
import app.helpers.AppHelpers;
import app.holder.TabClickListener;
import app.home2.FragmentHolder;
import com.bumptech.glide.request.RequestOptions;
import recycler.AttachedRecyclerHelper;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import io.leao.nap.view.TabLayout;
import schedule.model.ScheduleEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ItemListAdapter extends AttachedRecyclerHelper {

    public FragmentHolder listener;
    public ArrayList items;

    /**
     * Maps creationNanos to the TabClickListener holder bound to that entry.
     */
    public final HashMap holdersById = new HashMap();

    public ItemListAdapter() {
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        List items = this.items;
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        List items = this.items;
        if (items != null) {
            ScheduleEntry entry = (ScheduleEntry) items.get(position);
            if (entry != null) {
                // creationNanos is the stable id; a null list or null entry gives -1.
                return entry.creationNanos;
            }
        }
        return -1L;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TabClickListener viewHolder = (TabClickListener) holder;
        if (this.items != null) {
            ScheduleEntry tab = (ScheduleEntry) this.items.get(position);
            if (tab != null) {
                HashMap holdersById = this.holdersById;
                long creationNanos = tab.creationNanos;
                // Checked before the put: true when some holder, including this one on a rebind,
                // was already registered for the entry. The result is passed to updateSelected as
                // its second argument.
                boolean containsKey = holdersById.containsKey(creationNanos);
                // The latest holder bound to an id takes the slot; recycling an older one keeps it.
                holdersById.put(creationNanos, viewHolder);
                viewHolder.selectedTab = tab;
                Context context = TextUtilsKt.contextOf(viewHolder);
                viewHolder.getTabView().getTitleTextView().setText(tab.description);
                boolean loadedIcon = false;
                // The entry's title field is used as the image path. When it is null, any Glide
                // request on the icon is cleared first so a load started for a previous entry
                // cannot replace the image. The entry's state value is then set as a drawable
                // resource.
                String imagePath = tab.title;
                if (imagePath == null) {
                    RequestManager with = Glide.with(context);
                    ImageView iconImageView = viewHolder.getTabView().getIconImageView();
                    int emptyState = tab.state;
                    RequestOptions options = ImageLoadingKt.defaultOptions;
                    with.clear(iconImageView);
                    iconImageView.setImageResource(emptyState);
                } else {
                    // Otherwise request options are built from the entry's location, and the image
                    // at the path is loaded into the icon.
                    RequestOptions requestOptions = ImageLoadingKt.applyOptions(new RequestOptions(), tab.location);
                    RequestManager with2 = Glide.with(context);
                    ImageLoadingKt.loadImage(with2, viewHolder.getTabView().getIconImageView(), imagePath, requestOptions);
                    loadedIcon = true;
                }

                // The colour depends on night mode. The first flag is true only when no image was
                // loaded; the second and third are true only when one was.
                viewHolder.getTabView().bindTab(tab.rule.getColor(AppHelpers.isNightModeContext(context)),
                        !loadedIcon, loadedIcon, loadedIcon, tab.startHour);
                viewHolder.getTabView().updateSelected(tab.dirty, containsKey);
                // The holder keeps a reference to this adapter while bound; onViewRecycled clears
                // it.
                viewHolder.tabController = this;
            }
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int layoutId) {
        View rootView = AppUtilsKt.getLayoutInflater(parent).inflate(2131492927, parent, false);
        if (rootView != null) {
            TabLayout tabLayout = (TabLayout) rootView;
            n_2 binding = new n_2(tabLayout, tabLayout);
            return new TabClickListener(binding);
        } else {
            throw new NullPointerException("rootView");
        }
    }

    @Override
    public void onViewRecycled(ViewHolder viewHolder) {
        TabClickListener holder = (TabClickListener) viewHolder;
        ScheduleEntry tab = holder.selectedTab;
        if (tab != null) {
            if (holdersById.get(tab.creationNanos) == holder) {
                holdersById.remove(tab.creationNanos);
            }
            // After the identity-checked removal, the icon's image load is cleared and both back
            // references are dropped, so a recycled holder refers to no entry.
            holder.selectedTab = null;
            ImageLoadingKt.clearImage(TextUtilsKt.contextOf(holder), holder.getTabView().getIconImageView());
            holder.tabController = null;
        }
    }
}
