package ui;

import android.widget.Checkable;

/**
 * A view that holds a checkable part; ViewDelegate checks it when its spinner selects an item.
 */
public interface CheckableHost {
    Checkable checkableView();
}
