/*
 * The empty Option: isNone reports true and getValue throws NoSuchElementException, so callers
 * must check isNone before reading.
 */
package codec.core;

import java.util.NoSuchElementException;

public final class NoneOption extends Option {
    @Override // codec.core.Option
    public final Object getValue() {
        throw new NoSuchElementException(".get call on None!");
    }

    @Override // codec.core.Option
    public final boolean isNone() {
        return true;
    }
}
