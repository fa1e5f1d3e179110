package app.ui2;

import androidx.core.widget.NestedScrollView;

import io.leao.nap.view.IconDoubleLineAccentColorLayout;
import io.leao.nap.view.IconTitleAccentColorLayout;

/**
 * View binding of layout sheet_nap. It shares its row ids with sheet_item_detail, row for row by
 * role (the click kinds of both sheets agree): action 1 enable, 2 disable, 3 extra, 4 option, 5 open
 * (the two-line row), 6 more, 7 set, 8 clear.
 */
public final class NapSheetBinding {
    public final NestedScrollView root;
    public final IconTitleAccentColorLayout enableAction;
    public final IconTitleAccentColorLayout disableAction;
    public final IconTitleAccentColorLayout extraAction;
    public final IconTitleAccentColorLayout optionAction;
    public final IconDoubleLineAccentColorLayout actionOpen;
    public final IconTitleAccentColorLayout moreAction;
    public final IconTitleAccentColorLayout setAction;
    public final IconTitleAccentColorLayout clearAction;
    public final IconDoubleLineAccentColorLayout header;

    public NapSheetBinding(NestedScrollView root, IconTitleAccentColorLayout enableAction,
            IconTitleAccentColorLayout disableAction, IconTitleAccentColorLayout extraAction,
            IconTitleAccentColorLayout optionAction, IconDoubleLineAccentColorLayout actionOpen,
            IconTitleAccentColorLayout moreAction, IconTitleAccentColorLayout setAction,
            IconTitleAccentColorLayout clearAction, IconDoubleLineAccentColorLayout header) {
        this.root = root;
        this.enableAction = enableAction;
        this.disableAction = disableAction;
        this.extraAction = extraAction;
        this.optionAction = optionAction;
        this.actionOpen = actionOpen;
        this.moreAction = moreAction;
        this.setAction = setAction;
        this.clearAction = clearAction;
        this.header = header;
    }
}
