// Stand-in for the growing buffer of Glide's disk-cache StrictLineReader (an anonymous
// ByteArrayOutputStream there), which app.io.LineReader fills with a line that spans several reads:
// toString() decodes the bytes in LineEncoding.CHARSET, dropping one '\r' before the line's end.
package app.io;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class LineBuffer extends ByteArrayOutputStream {
    public LineBuffer(LineReader reader, int size) {
        super(size);
    }

    @Override
    public String toString() {
        int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
        try {
            return new String(buf, 0, length, LineEncoding.CHARSET.name());
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
