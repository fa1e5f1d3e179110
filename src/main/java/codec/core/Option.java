/*
 * Base for a value that is present or empty; Option.NONE is the single shared empty instance.
 */
package codec.core;

public abstract class Option {
    public static final NoneOption NONE = new NoneOption();

    @Override
    public String toString() {
        return "None";
    }

    public abstract Object getValue();

    public abstract boolean isNone();
}
