/*
 * Holds a non-null IndexedItemList together with a FlagHolder and an UpdateBatch; getUpdateBatch
 * creates the batch on its first call and returns that same instance afterwards.
 */
package app.drawable2;

import app.list2.IndexedItemList;
import app.state.FlagHolder;

import kotlin.jvm.internal.Intrinsics;

import app.tabs.UpdateBatch;

public final class DrawableStateHolder {
   public final IndexedItemList constantState;
   public UpdateBatch updateBatch;
   public FlagHolder stateHolder;

   public DrawableStateHolder(IndexedItemList constantState) {
      Intrinsics.checkNotNullParameter(constantState, "constantState");
      this.constantState = constantState;
   }

   public final UpdateBatch getUpdateBatch() {
      UpdateBatch batch = this.updateBatch;
      if(batch == null) {
         batch = new UpdateBatch();
         this.updateBatch = batch;
      }

      return batch;
   }
}
