package app.tabs;

/**
 * Tab changes gathered until the home screen applies them: dirty once the list changed,
 * refreshAll when every tab must redraw, the changes in order and the ids of changed tabs.
 */
public final class UpdateBatch {
    public boolean dirty;
    public boolean refreshAll;
    public Object changes;
    public Object changedIds;
}
