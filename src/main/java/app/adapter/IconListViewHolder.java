/*
 * Extends the text holder with an optional icon ImageView and a napplication icon list, both
 * looked up once per row view. A field is null when its view is absent or has a different type, so
 * callers must check it.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;

import io.leao.nap.view.napplication.NapplicationIconListLayout;

public final class IconListViewHolder extends SimpleTextHolder {
    public final ImageView iconView;
    public final NapplicationIconListLayout napplicationsView;

    public IconListViewHolder(View itemView) {
        super(itemView);

        View icon = itemView.findViewById(android.R.id.icon);
        iconView = icon instanceof ImageView ? ((ImageView) icon) : null;

        View napplications = itemView.findViewById(2131296677);
        napplicationsView = napplications instanceof NapplicationIconListLayout ? (NapplicationIconListLayout) napplications : null;
    }
}
