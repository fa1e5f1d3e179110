/*
 * Turns Realm change callbacks into emissions on a MutableSharedFlow. Object mode keeps an
 * ObjectState and results mode keeps a ResultsHolder. The same holder instance is emitted every
 * time, so collectors see it mutated in place. setRealmObject and setResults swap the watched
 * source: they call z or n with this listener on the previous source and u or k on the new one.
 * onChange then updates the holder when Realm calls back.
 */
package app.store;

import io.realm.RealmChangeListener;
import io.realm.internal.ManageableObject;
import io.realm.RealmObject;
import io.realm.RealmResults;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.channels.BufferOverflow;

import kotlinx.coroutines.flow.MutableSharedFlow;

public class RealmListenerBase implements RealmChangeListener {
   /**
    * The object or results currently watched, cast to the type that matches mode; null when
    * nothing is watched.
    */
   public ManageableObject current;
   public final int mode;
   public final Object state;
   public final MutableSharedFlow updates;

   // Mode 1 follows a results collection, any other mode a single object.
   public RealmListenerBase(int mode) {
      this.mode = mode;
      switch (mode) {
         case 1:
            this.state = new ResultsHolder();
            // Replay of 1 with DROP_OLDEST means tryEmit always succeeds and a new collector
            // receives the last holder.
            this.updates = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.DROP_OLDEST);
            return;
         default: {
            ObjectState objectState = new ObjectState();
            // An object-mode state starts out both loaded and valid.
            objectState.isLoaded = true;
            objectState.isValid = true;
            this.state = objectState;
            this.updates = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.DROP_OLDEST);
            return;
         }
      }
   }

   @Override
   public final void onChange(Object obj) {
      switch (this.mode) {
         // Mode 0 keeps the delivered object only while y reports true. Otherwise it marks the
         // state invalid and clears the source through setRealmObject(null), which publishes.
         case 0: {
            RealmObject object = (RealmObject) obj;
            Intrinsics.checkNotNullParameter(object, "obj");
            boolean valid = RealmObject.y(object);
            ObjectState objectState = (ObjectState) this.state;
            if (valid) {
               objectState.realmObject = object;
               this.publish();
            } else {
               objectState.isValid = false;
               this.setRealmObject(null);
            }
            return;
         }
         default: {
            RealmResults results = (RealmResults) obj;
            Intrinsics.checkNotNullParameter(results, "results");
            ResultsHolder holder = (ResultsHolder) this.state;
            holder.results = results;
            this.updates.tryEmit(holder);
            return;
         }
      }
   }

   public void publish() {
      ObjectState objectState = (ObjectState) this.state;
      this.updates.tryEmit(objectState);
      // The flags are reset right after each emission, so every change must set them again before
      // the next publish.
      objectState.isLoaded = false;
      objectState.isValid = true;
   }

   public void setRealmObject(RealmObject realmObject) {
      RealmObject previous = (RealmObject) this.current;
      // Passing the same instance again does nothing, and nothing is emitted.
      if (previous != realmObject) {
         if (previous != null) {
            previous.z(this);
         }
         ObjectState objectState = (ObjectState) this.state;
         objectState.isLoaded = true;
         if (realmObject == null) {
            this.current = null;
            objectState.realmObject = null;
            this.publish();
         } else if (realmObject.b()) {
            if (RealmObject.y(realmObject)) {
               this.current = realmObject;
               objectState.realmObject = realmObject;
               realmObject.u(this);
            } else {
               this.current = null;
               objectState.realmObject = null;
               objectState.isValid = false;
            }

            this.publish();
         } else {
            // Not loaded yet: wait for the change listener before publishing.
            this.current = realmObject;
            objectState.realmObject = null;
            realmObject.u(this);
         }
      }
   }

   public void setResults(RealmResults results) {
      RealmResults previous = (RealmResults) this.current;
      if (previous != results) {
         if (previous != null) {
            previous.n(this);
         }

         ResultsHolder holder = (ResultsHolder) this.state;
         MutableSharedFlow updates = this.updates;
         // A null argument clears the holder and emits it at once.
         if (results == null) {
            this.current = null;
            holder.results = null;
            updates.tryEmit(holder);
         } else if (results.b()) {
            this.current = results;
            holder.results = results;
            results.k(this);
            updates.tryEmit(holder);
         } else {
            this.current = results;
            holder.results = null;
            results.k(this);
         }
      }
   }
}
