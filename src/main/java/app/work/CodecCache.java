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
}
