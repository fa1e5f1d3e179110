package app.feed;

public final class RepositoryContinuation extends Z5.c_2 {

    public final TabManager repository;

    public TabManager heldRepository;

    public Object pendingArg;

    public int resumeLabel;

    public Object resultValue;

    public RepositoryContinuation(TabManager repository, X5.d_2 completion) {
        super(completion);
        this.repository = repository;
    }

    /**
     * Sets the sign bit of resumeLabel to mark this as a resumption, then re-enters
     * resumeRepository with the stored result.
     */
    @Override
    public final Object p(Object obj) {
        this.resultValue = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        return TabManager.resumeRepository(this.repository, null, this);
    }
}
