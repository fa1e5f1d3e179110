/*
 * Callbacks SimpleSpinner.notifySelection sends when a selection is set, changed or cleared.
 */
package app.widget;

public interface SelectionListener {

    void onSelectionCleared(SimpleSpinner spinner);

    void onSelectionChanged(SimpleSpinner spinner, long selectedItemId);

    void onSelectionUpdated(SimpleSpinner spinner, long selectedItemId);
    }
