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

    /**
     * codec.core.CodecRegistryImpl's cache (built as kind 6): a ConcurrentHashMap of the codec
     * option found for each class.
     */
    public Object map;

    public CodecCache(int kind) {
        this.viewWrapper = null;
        this.map = new java.util.concurrent.ConcurrentHashMap();
    }
}
