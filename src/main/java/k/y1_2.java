package k;

/**
 * Written for the build: the view binding of one schedule card (item_schedule_list), as
 * ScheduleListAdapter fills it and ScheduleListHolder reads it: a the root, b the repeat spinner,
 * c the footer, d the priority icon, e the popup menu button, f the nested list, g the switch.
 */
public final class y1_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
}
