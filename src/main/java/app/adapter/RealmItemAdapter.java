/*
 * Lists episodes from a Realm collection as checkable rows with an icon, a title and an optional
 * subtitle, each keyed by the episode's key. Selected keys live in selectedIds, and bindItem only
 * reflects them through setSelected. bindItem also takes an icon alpha and a subtitle tag from the
 * ScaleSpec, chosen by whether the episode is played or starred. Holders are created with the
 * ScaleSpec and with this adapter as listener, and recycling clears the icon's image load.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.emoji2.text.n_2;

import app.accent.AccentColorable;
import app.accent2.AccentedViewAdapter;
import app.compat.AppUtilsKt;
import app.compat.ImageLoadingKt;
import app.compat.TextUtilsKt;
import app.drawable.ScaleSpec;
import app.episodes.Episode;
import app.holder.NapplicationSelectionHolder;
import kotlin.Pair;
import app.notify.util.NotificationIcons;
import app.recycler.Navigator;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import io.leao.nap.view.CheckableNapplicationLayout;
import io.realm.OrderedRealmCollection;

import org.jetbrains.annotations.NotNull;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class RealmItemAdapter extends AccentedViewAdapter {

    /**
     * Keys of selected episodes, matched against getKey in bindItem; the set starts empty.
     */
    public Set<Long> selectedIds;
    public OrderedRealmCollection items;
    public Navigator callback;

    /**
     * Handed to every holder this adapter creates.
     */
    public final ScaleSpec iconStyles;

    public RealmItemAdapter(ScaleSpec settings) {
        iconStyles = settings;
        setHasStableIds(true);
        selectedIds = new HashSet<>();
    }

    @Override
    public int getItemCount() {
        List list = items;
        return list != null ? list.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        List list = items;
        if (list != null) {
            Episode napplication = (Episode) list.get(position);
            if (napplication != null) {
                // The episode key is both the stable id and the selection key; a null list or null
                // entry gives -1.
                return napplication.getKey();
            }
        }
        return -1;
    }

    @Override
    public void onViewRecycled(@NotNull ViewHolder holder) {
        NapplicationSelectionHolder viewHolder = (NapplicationSelectionHolder) holder;
        ImageLoadingKt.clearImage(TextUtilsKt.contextOf(viewHolder), viewHolder.getLayout().getIconImageView());
    }

    @NotNull
    @Override
    public AccentColorable getAccentableView(@NotNull ViewHolder holder) {
        // The holder itself is the view the accent colour is applied to.
        NapplicationSelectionHolder viewHolder = (NapplicationSelectionHolder) holder;
        return viewHolder;
    }

    @Override
    public void bindItem(@NotNull ViewHolder holder, int position) {
        NapplicationSelectionHolder viewHolder = (NapplicationSelectionHolder) holder;
        List list = items;
        if (list != null) {
            Episode episode = (Episode) list.get(position);
            if (episode != null) {
                boolean b = selectedIds.contains(episode.getKey());
                // The key is recorded on the holder at each bind because holders are reused for
                // different episodes.
                viewHolder.napplicationId = episode.getKey();
                Context context = TextUtilsKt.contextOf(viewHolder);
                String c = episode.getDescription();
                String descr = episode.getTitle();
                // The title is kept as subtitle text only when it differs from the description;
                // equal strings, including both null, leave it null.
                if (Objects.equals(descr, c)) {
                    descr = null;
                }
                ScaleSpec settings = viewHolder.settings;
                settings.getClass();
                Pair style;
                // Unplayed episodes use widthValue, played and starred ones use heightValue, and
                // played unstarred ones use DEFAULT. Each pair gives the icon alpha first and the
                // subtitle tag text second.
                if (!episode.isPlayed()) {
                    style = settings.widthValue;
                } else if (episode.isStarred()) {
                    style = settings.heightValue;
                } else {
                    style = ScaleSpec.DEFAULT;
                }
                NotificationIcons.loadIcon(episode, context, viewHolder.getLayout().getIconImageView(), 36);
                viewHolder.getLayout().getIconImageView().setAlpha(((Number) style.getFirst()).floatValue());
                viewHolder.getLayout().getTitleTextView().setText(c);
                CharSequence first = (CharSequence) style.getSecond();
                // With no tag text, the subtitle is shown only if the title text survived the
                // check above. With tag text it is always visible, even with null text; e.g. a
                // played, starred episode whose title equals its description shows the subtitle
                // with a null text.
                if (first == null || first.length() == 0) {
                    if (descr == null || descr.length() == 0) {
                        viewHolder.getLayout().getSubtitleTextView().setVisibility(View.GONE);
                    } else {
                        viewHolder.getLayout().getSubtitleTextView().setVisibility(View.VISIBLE);
                        viewHolder.getLayout().getSubtitleTextView().tagText = (String) style.getSecond();
                        viewHolder.getLayout().getSubtitleTextView().setText(descr);
                    }
                } else {
                    viewHolder.getLayout().getSubtitleTextView().setVisibility(View.VISIBLE);
                    viewHolder.getLayout().getSubtitleTextView().tagText = (String) style.getSecond();
                    viewHolder.getLayout().getSubtitleTextView().setText(descr);
                }
                viewHolder.itemView.setSelected(b);
            }
        }
    }

    @NotNull
    @Override
    public ViewHolder createViewHolder(@NotNull ViewGroup parent) {
        CheckableNapplicationLayout view = (CheckableNapplicationLayout)
                AppUtilsKt.getLayoutInflater(parent).inflate(2131492916, parent, false);
        if (view != null) {
            n_2 binding = new n_2(view, view);
            NapplicationSelectionHolder viewHolder = new NapplicationSelectionHolder(binding, iconStyles);
            // The holder gets this adapter as its listener.
            viewHolder.listener = this;
            return viewHolder;
        } else {
            throw new NullPointerException("rootView");
        }
    }
}
