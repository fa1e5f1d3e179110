package app.options;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

/**
 * Interface for decoding data into a {@link Resource}.
 */
public interface ResourceDecoder {

    /**
     * Returns {@code true} if the given data can be decoded.
     *
     * @param source The raw data we might be able to decode.
     * @param options The {@link Options} to apply when decoding.
     * @return {@code true} if we can decode the data.
     */
    boolean canDecode(Object source, Options options) throws IOException;

    /**
     * Returns a new {@link Resource} containing the decoded data.
     *
     * @param source The raw data.
     * @param width The width for the decoded resource.
     * @param height The height for the decoded resource.
     * @param options The {@link Options} to apply when decoding.
     * @return A {@link Resource} containing the decoded data.
     */
    Resource decode(Object source, int width, int height, Options options)
            throws IOException;
}
