package app.tabs;

import schedule.model.ScheduleEntry;

/**
 * One change to the tab list, for the home screen to replay: a tab inserted, removed (position is
 * its old index) or changed. defaults is the mask of the arguments left at their defaults.
 */
public final class TabChange {
    public final ScheduleEntry tab;
    public final int position;
    public final boolean inserted;
    public final boolean removed;
    public final boolean changed;
    public final int defaults;
    /** The names the home screen replays them by (HomeTaskBlock): add, remove, toggle. */
    public final boolean add;
    public final boolean remove;
    public final boolean toggle;
    /** Whether the tab's fragment is to be shown: the tab's own flag, as the full sync reads it. */
    public final boolean visible;

    public TabChange(ScheduleEntry tab, int position, boolean inserted, boolean removed, boolean changed, int defaults) {
        this.tab = tab;
        this.position = position;
        this.inserted = inserted;
        this.removed = removed;
        this.changed = changed;
        this.defaults = defaults;
        this.add = inserted;
        this.remove = removed;
        this.toggle = changed;
        this.visible = tab.dirty;
    }
}
