package app.work;

/**
 * The target of ValueUpdateListener kind 0 (its (CodecCache, View) constructor): holds the
 * ViewWrapper whose view's parent is redrawn on each frame.
 */
public final class CodecCache {
    public final Object viewWrapper;

    public CodecCache(Object viewWrapper) {
        this.viewWrapper = viewWrapper;
    }

    /**
     * HiltViewModelFactory's holder of a retained component's creation extras (built as kind
     * 28; kind and flag are not read): the extras are set in value after construction.
     */
    public Object value;

    public CodecCache(int kind, boolean flag) {
        this.viewWrapper = null;
    }
}
