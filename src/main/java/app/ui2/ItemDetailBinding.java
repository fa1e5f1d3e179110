/*
 * Carries the views of one inflated item-detail sheet as final fields that are set once by the
 * constructor and never changed. It looks nothing up itself, so the caller must pass the matching
 * views in this order.
 */
package app.ui2;

import androidx.core.widget.NestedScrollView;

import io.leao.nap.view.IconDoubleLineAccentColorLayout;
import io.leao.nap.view.IconTitleAccentColorLayout;

/**
 * View binding of layout sheet_item_detail: the scroll root, the eight action rows and the header.
 */
public final class ItemDetailBinding {
    public final NestedScrollView root;
    public final IconTitleAccentColorLayout action1;
    public final IconTitleAccentColorLayout action2;
    public final IconTitleAccentColorLayout action3;
    public final IconTitleAccentColorLayout action4;
    public final IconTitleAccentColorLayout action5;
    public final IconTitleAccentColorLayout action6;
    public final IconTitleAccentColorLayout action7;
    public final IconTitleAccentColorLayout action8;
    public final IconDoubleLineAccentColorLayout header;

    /**
     * Arguments follow field order: root, action1 to action8, then header. Rows of the same type
     * can be swapped without a compile error, so the order must match the layout's rows.
     */
    public ItemDetailBinding(NestedScrollView root, IconTitleAccentColorLayout action1, IconTitleAccentColorLayout action2,
            IconTitleAccentColorLayout action3, IconTitleAccentColorLayout action4, IconTitleAccentColorLayout action5,
            IconTitleAccentColorLayout action6, IconTitleAccentColorLayout action7, IconTitleAccentColorLayout action8,
            IconDoubleLineAccentColorLayout header) {
        this.root = root;
        this.action1 = action1;
        this.action2 = action2;
        this.action3 = action3;
        this.action4 = action4;
        this.action5 = action5;
        this.action6 = action6;
        this.action7 = action7;
        this.action8 = action8;
        this.header = header;
    }
}
