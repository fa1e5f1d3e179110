/*
 * Adds paging to the base list adapter. A LoadTrigger tracks the loaded count, and binding a row
 * past its threshold asks the SyncManager to fetch more. updateData passes each new ItemList
 * through the trigger, swaps the backing Realm list, and then sends either targeted row changes or
 * a full refresh. While the trigger's visible flag is false, getItemViewType adds 1000 to the last
 * row's type, and onCreateItemViewHolder builds holders for those types that add a progress bar to
 * the normal row.
 */
package app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.accent2.AccentColorViewHolder;
import app.component.AccentColorGroupBinding;
import app.component.AccentColorNapBinding;
import app.component.ProgressBinding;
import app.component.ProgressItemBinding;
import app.episodes.ItemList;
import app.holder.ProgressUpdatable;
import app.holder.SwipeProgressGroupHolder;
import app.holder.SwipeProgressNapHolder;
import app.settings.HomeSettings;
import app.sync.ModelState;
import app.sync.SyncManager;
import app.util.collections.RealmCollectionList;
import app.compat.AppUtilsKt;

import io.leao.nap.view.ProgressBarCompat;
import io.realm.RealmList;

public class HomeAdapter extends BaseSbnaAdapter {
    /**
     * Backing Realm list from the latest ItemList; items holds a RealmCollectionList wrapper
     * around the same list for the base class.
     */
    public RealmList results;
    public final SyncManager executor;
    public final LoadTrigger loader;

    public HomeAdapter(HomeSettings homeSettings, SyncManager _executor) {
        super(homeSettings);

        executor = _executor;
        loader = new LoadTrigger(this);
    }

    @Override
    public void bindItem(AccentColorViewHolder viewHolder, int position) {
        super.bindItem(viewHolder, position);

        LoadTrigger provider = loader;
        if (!provider.visible) {
            // Only the shifted types (1000 and up) carry a progress bar, so only they receive the
            // trigger's scale.
            if (1000 <= viewHolder.getItemViewType() && viewHolder instanceof ProgressUpdatable) {
                ((ProgressUpdatable) viewHolder).setProgress(provider.scale);
            }

            // nearEnd latches on the first bind at or past offset2, so further scrolling does not
            // reschedule until update() resets it. With 250 items, offset2 is 150, so binding row
            // 150 requests a load.
            if (!provider.nearEnd && position >= provider.offset2) {
                provider.nearEnd = true;
                provider.scheduleLoad();
            }
        }
    }

    @Override
    public AccentColorViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Types of 1000 and up are the progress variants made by getItemViewType. Type 1001 wraps
        // the nap layout, and any other shifted type wraps the group layout.
        if (1000 <= viewType) {
            HomeSettings settings = homeSettings;
            // Starts as the progress bar id and is replaced by the first child's id when that
            // child is absent, so the exception names the view that was missing.
            int missingId = 2131296578;
            if (viewType == 1001) {
                View itemView = AppUtilsKt.getLayoutInflater(parent).inflate(2131492913, parent, false);
                View napView = androidx.viewbinding.ViewBindings.findChildViewById(itemView, 2131296563);
                if (napView != null) {
                    AccentColorNapBinding binding = AccentColorNapBinding.bind(napView);
                    ProgressBarCompat progress = (ProgressBarCompat) androidx.viewbinding.ViewBindings.findChildViewById(itemView, 2131296578);
                    if (progress != null) {
                        LinearLayout root = (LinearLayout) itemView;
                        ProgressBinding groupBinding = new ProgressBinding(root, binding, progress);
                        return new SwipeProgressNapHolder(groupBinding, root, settings, 1);
                    }
                } else {
                    missingId = 2131296563;
                }

                String message = "Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId));
                throw new NullPointerException(message);
            }
            View itemView = AppUtilsKt.getLayoutInflater(parent).inflate(2131492911, parent, false);
            View groupView = androidx.viewbinding.ViewBindings.findChildViewById(itemView, 2131296562);

            if (groupView != null) {
                AccentColorGroupBinding binding = AccentColorGroupBinding.bind(groupView);
                ProgressBarCompat progress = (ProgressBarCompat) androidx.viewbinding.ViewBindings.findChildViewById(itemView, 2131296578);
                if (progress != null) {
                    LinearLayout root = (LinearLayout) itemView;
                    ProgressItemBinding groupBinding = new ProgressItemBinding(root, binding, progress);
                    return new SwipeProgressGroupHolder(groupBinding, root, settings, 0);
                }
            } else {
                missingId = 2131296562;
            }

            String message = "Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId));
            throw new NullPointerException(message);
        }

        return super.onCreateItemViewHolder(parent, viewType);
    }

    public final void updateData(ItemList value) {
        LoadTrigger provider = loader;
        if (!provider.update(value)) {
            return;
        }

        refresh: {
            // The list is kept only when the trigger reports no change and the current list's a()
            // returns true; otherwise it is replaced.
            if (!provider.changed) {
                RealmList current = this.results;
                if (current != null && current.a()) {
                    break refresh;
                }
            }

            RealmList newResults = null;
            if (value != null) {
                newResults = value.getItems();
            }

            this.results = newResults;
            // A null ItemList or a null item list clears both fields, which leaves the base
            // adapter with no items.
            this.items = newResults != null ? new RealmCollectionList(newResults) : null;
        }

        if (attached) {
            // On a move, the row just before offset and then delta rows starting at offset are
            // redrawn; otherwise the whole list is refreshed.
            if (provider.moved) {
                int offset = provider.offset;
                if (offset > 0) {
                    notifyRowChanged(offset - 1);
                }

                int delta = provider.delta;
                if (delta > 0) {
                    notifyRowsChanged(provider.offset, delta);
                }
            } else {
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = super.getItemViewType(position);
        ModelState loadProvider = loader;
        // Only positions at or after count - 1 are shifted, and never twice. With count 20,
        // position 19 of base type 1 becomes 1001.
        return position >= loadProvider.count - 1
                && !loadProvider.visible
                && 1000 > viewType ? viewType + 1000 : viewType;
    }
}
