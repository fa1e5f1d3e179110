/*
 * Continuation that holds resume state for TabManager.resumeRepository: on resume it stores the
 * result, flags the label, and calls resumeRepository again with a null argument and itself.
 */
package app.feed;

public final class RepositoryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final TabManager repository;

    public TabManager heldRepository;

    public Object pendingArg;

    public int resumeLabel;

    public Object resultValue;

    public RepositoryContinuation(TabManager repository, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.resultValue = obj;
        // Sets the sign bit and leaves the lower 31 bits of the label unchanged.
        this.resumeLabel |= Integer.MIN_VALUE;
        return TabManager.resumeRepository(this.repository, null, this);
    }
}
