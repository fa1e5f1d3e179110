package codec.provider;

/**
 * Holds the two values that a subclass (app.loader.IntentFilterHolder) is built with.
 */
public class BaseProvider {
    public final Object first;
    public final Object second;

    public BaseProvider(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
