/*
 * Spinner adapter whose rows combine an icon from a typed-array resource, a title chosen by
 * subclasses, and a list of napplication icons. The constructor resolves every icon drawable up
 * front. bindView then sets the icon, sets the title from getTitleResId using mode and the
 * collection size, and fills the icon list, which it hides when the collection is empty. getView
 * keeps returning one cached view. Both notify methods drop that cache and detach its icon list,
 * so the next getView builds a fresh view.
 */
package app.adapter;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import io.leao.nap.view.napplication.NapplicationIconListLayout;
import io.realm.OrderedRealmCollection;

import app.drawable.ScaleSpec;
import app.pool.IconImageViewPool;

public abstract class IconArrayAdapter extends ValueSpinnerAdapter {
    /**
     * The view getView returns for every position until a notify call clears it.
     */
    public View cachedView;
    /**
     * A null mode is treated as mode 1 when choosing the title.
     */
    public Integer mode;
    /**
     * May be null; bindView then counts zero items.
     */
    public OrderedRealmCollection napplications;
    public final Drawable[] icons;
    public final IconImageViewPool iconPool;
    public final ScaleSpec listSettings;

    public IconArrayAdapter(Activity context, IconImageViewPool pool, ScaleSpec listSettings, int iconArray, int stringArray) {
        super(context, stringArray, 2131492907, 2131492906);

        // recycle() runs in finally, so the typed array is released even when a drawable lookup
        // throws.
        TypedArray iconTypeArray = context.getResources().obtainTypedArray(iconArray);

        try {
            int length = iconTypeArray.length();
            Drawable[] drawables = new Drawable[length];

            for(int i = 0; i < length; ++i) {
                int drawableId = iconTypeArray.getResourceId(i, -1);
                // An entry without a resource id gives a null drawable, which clears the ImageView
                // for that position.
                drawables[i] = drawableId == -1 ? null : androidx.core.content.ContextCompat.getDrawable(context, drawableId);
            }

            icons = drawables;
        } finally {
            iconTypeArray.recycle();
        }

        this.iconPool = pool;
        this.listSettings = listSettings;
    }

    @Override
    public final void bindView(int position, View convertView, SimpleTextHolder convertHolder) {
        IconListViewHolder holder = (IconListViewHolder) convertHolder;

        super.bindView(position, convertView, holder);

        ImageView iconView = ((IconListViewHolder) holder).iconView;
        // Each child view is optional in the layout, so every one is null-checked.
        if (iconView != null) {
            // The icon array needs an entry for each position of the string array.
            iconView.setImageDrawable(icons[position]);
        }

        OrderedRealmCollection napplications = this.napplications;
        int itemCount;
        if (napplications != null) {
            itemCount = napplications.size();
        } else {
            itemCount = 0;
        }

        TextView titleView = ((IconListViewHolder) holder).titleView;
        if (titleView != null) {
            Integer mode = this.mode;
            titleView.setText(getTitleResId(mode != null ? mode.intValue() : 1, itemCount));
        }

        NapplicationIconListLayout viewGroup = ((IconListViewHolder) holder).napplicationsView;
        if (viewGroup != null) {
            // Uses View.GONE (8) when there are no napplications and View.VISIBLE (0) otherwise.
            viewGroup.setVisibility(itemCount == 0 ? 8 : 0);
            viewGroup.setNapplications(this.napplications);
        }
    }

    @Override
    public final SimpleTextHolder createDropDownViewHolder(View dropDownView, ViewGroup parent) {
        // Drop-down rows get a plain text holder, so they show no icon or icon list.
        return new SimpleTextHolder(dropDownView);
    }

    @Override
    public final SimpleTextHolder createViewHolder(View itemView, ViewGroup parent) {
        IconListViewHolder holder = new IconListViewHolder(itemView);
        NapplicationIconListLayout viewGroup = holder.napplicationsView;
        if (viewGroup != null) {
            // The pool and list settings are applied once, when the holder is created, not on each
            // bind.
            viewGroup.setIconImageViewPool(iconPool);
            viewGroup.setNapplicationListSettings(listSettings);
        }

        return holder;
    }

    // Keeps a single selected view so its icon list is not rebuilt on every call.
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = cachedView;
        if (view == null) {
            // Only the first call goes to the superclass. Later calls ignore position and
            // convertView and keep showing whatever was bound first.
            view = super.getView(position, convertView, parent);
            cachedView = view;
        }

        return view;
    }

    public abstract int getTitleResId(int mode, int itemCount);

    @Override
    public final void notifyDataSetChanged() {
        View view = cachedView;
        if (view != null) {
            cachedView = null;
            IconListViewHolder holder;
            // The holder is found through the view's tag; if the tag holds anything else, the icon
            // list is left untouched.
            Object obj = view.getTag();
            if (obj instanceof IconListViewHolder) {
                holder = (IconListViewHolder) obj;
            } else {
                holder = null;
            }

            if (holder != null) {
                NapplicationIconListLayout viewGroup = holder.napplicationsView;
                if (viewGroup != null) {
                    // Clears the icon list of the discarded view before the superclass is
                    // notified.
                    viewGroup.setNapplications((OrderedRealmCollection) null);
                }
            }
        }

        super.notifyDataSetChanged();
    }

    @Override
    public final void notifyDataSetInvalidated() {
        // Drops the cached view and detaches its icon list in the same way as
        // notifyDataSetChanged.
        View view = cachedView;
        if (view != null) {
            cachedView = null;
            IconListViewHolder holder;
            Object obj = view.getTag();
            if (obj instanceof IconListViewHolder) {
                holder = (IconListViewHolder) obj;
            } else {
                holder = null;
            }

            if (holder != null) {
                NapplicationIconListLayout viewGroup = holder.napplicationsView;
                if (viewGroup != null) {
                    viewGroup.setNapplications((OrderedRealmCollection) null);
                }
            }
        }

        super.notifyDataSetInvalidated();
    }
}
