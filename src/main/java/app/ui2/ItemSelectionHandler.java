/*
 * Keeps an ItemDetailSheet in step with two observed values as a three-argument function: kind 0
 * reacts to changes of the selected SnoozeState, and any other kind reacts to changes of the
 * Episode. The two branches each read the other delegate's current value, so the header and icon
 * are refreshed only once both values are present. Losing a value that was previously set
 * dismisses the sheet.
 */
package app.ui2;

import app.episodes.Episode;
import app.episodes.SnoozeState;
import app.tasks.DelayedAction;

// Listens for selection changes and updates or dismisses
// the detail sheet accordingly.
public final class ItemSelectionHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
    public final ItemDetailSheet owner;

    public final int kind;


    public ItemSelectionHandler(ItemDetailSheet sheet, int kind) {
        super(3);
        this.kind = kind;
        owner = sheet;
    }


    @Override
    public final Object invoke(Object item, Object previous, Object current) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ItemDetailSheet owner = this.owner;
        switch (this.kind) {
            // Header and icon need both the new selection and the episode; updateActions needs
            // only the selection.
            case 0: {
                SnoozeState previousSelected = (SnoozeState) previous;
                SnoozeState currentSelected = (SnoozeState) current;

                if (currentSelected != null) {
                    kotlin.reflect.KProperty[] properties = ItemDetailSheet.PROPERTIES;
                    DelayedAction episodeDelegate = owner.itemNapplicationDelegate;

                    // The episode held before this change is used for the header, and the new
                    // selection's feed item replaces it afterwards.
                    Episode previousEpisode = (Episode) episodeDelegate.value;

                    if (previousEpisode != null) {
                        owner.updateHeader(currentSelected, previousEpisode);
                        owner.updateIcon(currentSelected, previousEpisode);
                    }

                    owner.updateActions(currentSelected);
                    Episode getFeedItem = currentSelected.getFeedItem();
                    // Writing the episode delegate may trigger the episode branch below, which
                    // then redraws with both values present.
                    episodeDelegate.setValue(properties[1], getFeedItem);

                } else {
                    // Selection cleared: drop the episode and close if something was shown
                    owner.itemNapplicationDelegate.setValue(ItemDetailSheet.PROPERTIES[1], null);
                    // Dismissal happens only on a change from a set value to null, not when both
                    // values were already null.
                    if (previousSelected != null) {
                        owner.dismiss();
                    }
                }

                return unit;
            }
            // The episode changed; the header is redrawn only when a selection exists, but the
            // accent color is applied in every case with a non-null episode.
            default: {
                Episode previousEpisode = (Episode) previous;
                Episode currentEpisode = (Episode) current;

                if (currentEpisode != null) {
                    DelayedAction itemDelegate = owner.itemDelegate;

                    SnoozeState selectedItem = (SnoozeState) itemDelegate.value;

                    if (selectedItem != null) {
                        owner.updateHeader(selectedItem, currentEpisode);
                        owner.updateIcon(selectedItem, currentEpisode);
                    }

                    owner.applyAccentColor(currentEpisode);
                } else if (previousEpisode != null) {
                    owner.dismiss();
                }
                return unit;
            }
        }
    }


}
