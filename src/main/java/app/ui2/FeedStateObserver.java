/*
 * Three-argument change callback (property, old value, new value) that updates the owning sheet
 * fragment when its notification, episode or expiry state changes, choosing the branch by kind.
 * The owner's sbnaNapplication delegate (PROPERTIES[2]) and stateNatification delegate
 * (PROPERTIES[0]) are shared between the branches. Kind 0 reads both delegates and then writes the
 * new episode settings into sbnaNapplication. Kind 1 and the default branch redraw the header,
 * icon, accent colour or action text. Each branch dismisses the sheet when its value goes from
 * non-null to null.
 */
package app.ui2;

import android.content.Context;

import app.episodes.Episode;
import app.episodes.ExpiryState;
import app.episodes.Notification2;
import app.notify.util.NotificationIcons;
import app.tasks.DelayedAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;
import io.realm.RealmObject;

public final class FeedStateObserver extends Lambda implements Function3 {

    /**
     * 0 handles notification changes, 1 handles episode changes, and any other value handles
     * expiry-state changes.
     */
    public final int kind;
    public final NapSheetFragment owner;

    public FeedStateObserver(NapSheetFragment owner, int kind) {
        super(3);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (kind) {
            case 0:
                KProperty sbnaProperty = (KProperty) p1;
                Notification2 previousEpisode = (Notification2) p2;
                Notification2 currentEpisode = (Notification2) p3;
                
                NapSheetFragment owner = this.owner;
                // With a current notification, the sheet is refreshed from the values the other
                // delegates hold now.
                if (currentEpisode != null) {
                    NapSheetFragment.Companion companion = NapSheetFragment.Companion;
                    owner.getClass();
                    KProperty[] properties = NapSheetFragment.PROPERTIES;
                    KProperty property = properties[0];
                    
                    DelayedAction delegate = owner.stateNatification;
                    delegate.getClass();
                    Intrinsics.checkNotNullParameter(property, "prop");
                    
                    // The delegate's stored value is read directly. Null means no expiry state
                    // yet, so the action text is not updated.
                    ExpiryState value = (ExpiryState) (RealmObject) delegate.value;
                    if (value != null) {
                        owner.updateActionText(currentEpisode, value);
                    }
                    
                    KProperty property2 = properties[2];
                    
                    DelayedAction delegate2 = owner.sbnaNapplication;
                    delegate2.getClass();
                    Intrinsics.checkNotNullParameter(property2, "prop");
                    
                    // The header is drawn with the Episode stored before this change, because the
                    // new settings are written only after it, in the setValue below.
                    Episode value2 = (Episode) (RealmObject) delegate2.value;
                    if (value2 != null) {
                        owner.updateHeader(currentEpisode, value2);
                    }
                    
                    owner.updateVisibility(currentEpisode);
                    
                    Episode currentSettings = currentEpisode.getSettings();
                    // Stores the new notification's settings so later readers of PROPERTIES[2] see
                    // the episode that matches it.
                    delegate2.setValue(properties[2], currentSettings);
                } else {
                    NapSheetFragment.Companion companion2 = NapSheetFragment.Companion;
                    owner.getClass();
                    KProperty property3 = NapSheetFragment.PROPERTIES[2];
                    // Example: old null and new null only clears the episode. Old X and new null
                    // also dismisses, so an unset notification never closes the sheet.
                    owner.sbnaNapplication.setValue(property3, null);
                    if (previousEpisode != null) {
                        owner.dismiss();
                    }
                }
                return Unit.INSTANCE;
                
            case 1:
                KProperty episodeProperty = (KProperty) p1;
                Episode previousItemAgain = (Episode) p2;
                Episode currentItem = (Episode) p3;
                
                if (currentItem != null) {
                    NapSheetFragment owner2 = this.owner;
                    NapSheetFragment.Companion companion3 = NapSheetFragment.Companion;
                    // A null view means the view is not created yet or is already destroyed, so no
                    // UI is touched.
                    if (owner2.getView() != null) {
                        Notification2 sbna2 = owner2.getSbna2();
                        if (sbna2 != null) {
                            owner2.updateHeader(sbna2, currentItem);
                        }
                        // The view is checked again before the icon loads. The icon goes into the
                        // header image view with size 36.
                        if (owner2.getView() != null) {
                            Context context = owner2.getContext();
                            if (context != null) {
                                NotificationIcons.loadIcon(currentItem, context, owner2.getHeader().getIconImageView(), 36);
                            }
                        }
                        owner2.applyAccentColor(currentItem);
                    }
                } else if (previousItemAgain != null) {
                    this.owner.dismiss();
                }
                return Unit.INSTANCE;
                
            default:
                KProperty expiryProperty = (KProperty) p1;
                ExpiryState previousExpiry2 = (ExpiryState) p2;
                ExpiryState currentExpiry = (ExpiryState) p3;
                
                NapSheetFragment owner3 = this.owner;
                // Example: null to E does nothing, E1 to E2 updates the action text if a
                // notification is present, and E to null dismisses the sheet.
                if (previousExpiry2 != null) {
                    if (currentExpiry != null) {
                        NapSheetFragment.Companion companion4 = NapSheetFragment.Companion;
                        Notification2 sbna2_2 = owner3.getSbna2();
                        if (sbna2_2 != null) {
                            owner3.updateActionText(sbna2_2, currentExpiry);
                        }
                    } else {
                        owner3.dismiss();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
