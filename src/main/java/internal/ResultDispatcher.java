package internal;

/**
 * The dispatcher that LooperHolder.instance holds for the main looper, chosen by kind. Nothing
 * dispatches through it in this build: only the construction is called.
 */
public final class ResultDispatcher {
    public final int kind;

    public ResultDispatcher(int kind) {
        this.kind = kind;
    }
}
