package app.io2;

import java.io.IOException;

/**
 * Both puts return a writer so calls can be chained, and either may throw IOException.
 */
public interface ValueWriter {
    ValueWriter putLong(ValueKey key, long value) throws IOException;
    ValueWriter putValue(ValueKey key, Object value) throws IOException;
}
