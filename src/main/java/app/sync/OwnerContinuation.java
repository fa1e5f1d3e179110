/*
 * Saved state for one suspended SyncManager.runSync call. On resumption, invokeSuspend stores the
 * result in input, sets the sign bit of label, and calls runSync again with the saved entry and
 * this continuation, which carries the state across the suspension.
 */
package app.sync;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerContinuation extends ContinuationImpl {
    public SyncManager stateHolder;
    public ProviderEntry entry;
    public Object input;
    public int label;
    public final SyncManager owner;

    public OwnerContinuation(SyncManager syncManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = syncManager;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.input = object;
        this.label |= Integer.MIN_VALUE;
        return this.owner.runSync(this.entry, this);
    }
}
