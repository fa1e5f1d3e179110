package app.list;

import tint.TintColorPair;

/**
 * Layout info that also records whether the item counts as changed after layout.
 */
public final class ChangeInfo extends TintColorPair {
    public boolean changed;

    public ChangeInfo(int n) {
        super(n);
    }
}
