/*
 * Chains two listeners: it follows one object itself, and each time it publishes, it re-points an
 * inner delegate at data reached from that object. Mode 0 follows an ItemList and feeds that
 * list's items results to a results-mode delegate. Other modes follow a SnoozeState and feed its
 * current object to an object-mode delegate.
 */
package app.store;

import app.episodes.ItemList;
import app.episodes.SnoozeState;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

public final class ChangeSubscriber extends RealmListenerBase {
   public final int mode;
   public final RealmChangeListener delegate;

   public ChangeSubscriber(int mode) {
      // The outer listener always runs in object mode, so its state is an ObjectState.
      super(0);
      this.mode = mode;
      // Mode 1 gets an object-mode delegate and every other mode gets a results-mode delegate,
      // which matches the setResults call that publish makes for mode 0.
      switch (mode) {
         case 1:
            this.delegate = new RealmListenerBase(0);
            return;
         default:
            this.delegate = new RealmListenerBase(1);
            return;
      }
   }

   // Before publishing, points the delegate at the data linked from the current object.
   @Override
   public final void publish() {
      switch (this.mode) {
         case 0: {
            ObjectState objectState = (ObjectState) this.state;
            // The delegate is re-pointed only while the outer state is loaded, and before the
            // outer emission, so a null list clears the delegate too.
            if (objectState.isLoaded) {
               ItemList list = (ItemList) objectState.realmObject;
               RealmResults items = list != null ? list.getItemsResults() : null;
               ((RealmListenerBase) this.delegate).setResults(items);
            }
            super.publish();
            return;
         }
         default: {
            ObjectState objectState = (ObjectState) this.state;
            if (objectState.isLoaded) {
               RealmListenerBase listener = (RealmListenerBase) this.delegate;
               SnoozeState snooze = (SnoozeState) objectState.realmObject;
               listener.setRealmObject(snooze != null ? snooze.getCurrent() : null);
            }
            super.publish();
            return;
         }
      }
   }
}
