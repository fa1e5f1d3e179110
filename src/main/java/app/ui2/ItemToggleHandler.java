package app.ui2;

import app.episodes.Notification2;
import app.episodes.SnoozeState;
import ui.hilt.RealmBaseFragment;

/**
 * kind is fixed by the constructor: 0 for ItemDetailSheet and 1 for NapSheetFragment. The owner
 * cast in l relies on this.
 */
public final class ItemToggleHandler extends h6.h_2 implements g6.p_2 {
    public final RealmBaseFragment owner;

    public final int kind;

    public final h6.h_2 delegate;

    @Override
    public final Object l(Object value, Object checked) {

        // The checked argument is not read. The delegate runs before the sheet closes.
        switch (this.kind) {
            case 0: {
                SnoozeState item = (SnoozeState) value;
                ((g6.l_2) this.delegate).m(item);
                ((ItemDetailSheet) this.owner).A1(false, false);
                return U5.h_2.a;
            }
            default: {
                Notification2 notification = (Notification2) value;
                ((g6.l_2) this.delegate).m(notification);
                ((NapSheetFragment) this.owner).A1(false, false);
                return U5.h_2.a;
            }
        }
    }

    public ItemToggleHandler(g6.l_2 callback, ItemDetailSheet sheet) {
        super(2);
        this.kind = 0;
        this.delegate = (h6.h_2) callback;
        this.owner = sheet;
    }


    public ItemToggleHandler(g6.l_2 callback, NapSheetFragment sheet) {
        super(2);
        this.kind = 1;
        this.delegate = (h6.h_2) callback;
        this.owner = sheet;
    }
}
