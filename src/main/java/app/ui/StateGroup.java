/*
 * Forms a tree of state id sets, where each group keeps its ids and an ordered list of child
 * groups.
 */
package app.ui;

import java.util.ArrayList;

public final class StateGroup {

    public final int[] stateIds;
    public final ArrayList children;

    public StateGroup(int... stateIds) {
        this.stateIds = stateIds;
        children = new ArrayList();
    }

    public final void addChild(StateGroup child) {
        children.add(child);
    }
}
