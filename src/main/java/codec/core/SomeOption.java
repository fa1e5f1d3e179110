/*
 * The present Option, wrapping one Observable: getValue returns it, isNone is false, and toString
 * renders it as Some(value).
 */
package codec.core;

import stream.Observable;

public final class SomeOption extends Option {
    public final Observable value;

    public SomeOption(Observable observable) {
        this.value = observable;
    }

    @Override // codec.core.Option
    public final Object getValue() {
        return this.value;
    }

    @Override // codec.core.Option
    public final boolean isNone() {
        return false;
    }

    @Override
    public final String toString() {
        return String.format("Some(%s)", this.value);
    }
}
