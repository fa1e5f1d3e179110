package widget;

/**
 * Receives an expandable layout's changes. ExpandableIconDoubleLineButtonAccentColorLayout shows or
 * hides the content view of the ExpandableBlockLayout that registers as this listener.
 */
public interface OnExpandChangeListener {
}
