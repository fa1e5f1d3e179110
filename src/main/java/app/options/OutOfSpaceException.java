/*
 * Signals, as an IOException, that writing into a flat byte array ran out of room.
 */
package app.options;

import java.io.IOException;

/**
 * Thrown when a write operation on a {@code CodedOutputStream} encountered insufficient space to
 * complete.
 */
public final class OutOfSpaceException extends IOException {

    public OutOfSpaceException(String message, IndexOutOfBoundsException cause) {
        // Appends the given detail to the fixed message and keeps the IndexOutOfBoundsException as
        // the cause.
        super(
                "CodedOutputStream was writing to a flat byte array and ran out of space.: "
                        .concat(message),
                cause);
    }

    public OutOfSpaceException(IndexOutOfBoundsException cause) {
        super("CodedOutputStream was writing to a flat byte array and ran out of space.", cause);
    }

    /**
     * This constructor and the next use the message as given, without the fixed text.
     */
    public OutOfSpaceException(String message) {
        super(message);
    }

    public OutOfSpaceException(String message, Throwable cause) {
        super(message, cause);
    }
}
