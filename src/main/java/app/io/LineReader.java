/*
 * Reads newline-terminated lines from a file stream through an 8192-byte buffer and decodes each
 * with LineEncoding.CHARSET. readLine first scans the buffered bytes between readPos and
 * bufferEnd. When no '\n' is there, it copies the remainder into a LineBuffer and keeps refilling
 * until a '\n' appears. Reads and close both lock on the stream, and close sets buf to null, so
 * later readLine calls report the reader as closed.
 */
package app.io;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {

    public final FileInputStream in;
    public byte[] buf;
    public int readPos, bufferEnd;

    public LineReader(FileInputStream inputStream) {
        Charset charset = LineEncoding.CHARSET;
        // A null charset fails here with a NullPointerException before any field is set.
        if (charset == null) throw null;
        if (!charset.equals(charset))
            throw new IllegalArgumentException("Unsupported encoding");
        in = inputStream;
        buf = new byte[8192];
    }

    public final String readLine() throws IOException {
        synchronized (in) {
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }
            // Refills only when every buffered byte has been consumed; end of stream ends reading
            // with EOFException rather than returning null.
            if (readPos >= bufferEnd) {
                int capacity = buf.length;
                int c = in.read(buf, 0, capacity);
                if (c == -1) {
                    throw new EOFException();
                }
                readPos = 0;
                bufferEnd = c;
            }
            for (int i = readPos; i != bufferEnd; ++i) {
                if (buf[i] == '\n') {
                    // If we found '\n', store the data
                    int start = readPos;
                    int end = i;
                    // Strips a '\r' before the '\n' only when the line is non-empty, so an empty
                    // line never reads the byte before readPos; "ab\r\n" yields "ab".
                    if (i != readPos) {
                        if (buf[end - 1] == '\r') {
                            --end;
                        }
                    }
                    String res = new String(buf, start, end - start,
                            LineEncoding.CHARSET.name());
                    readPos = i + 1;
                    return res;
                }
            }
            LineBuffer out = new LineBuffer(
                    this, (bufferEnd - readPos) + 80 /* Expected line length */);
            while (true) {
                // Write the data to the stream buffer
                out.write(buf, readPos, bufferEnd - readPos);

                // read more data
                bufferEnd = -1;
                int capacity = buf.length;
                // If this read throws, bufferEnd is already -1, so the next call refills instead
                // of rereading bytes already copied into out.
                int c = in.read(buf, 0, capacity);
                if (c == -1) {
                    throw new EOFException();
                }
                readPos = 0;
                bufferEnd = c;

                // Look for '\n' again
                for (int i = 0; i != bufferEnd; ++i) {
                    if (buf[i] == '\n') {
                        // If we found '\n'
                        if (i != readPos) {
                            // Store data
                            out.write(buf, readPos, i - readPos);
                        }
                        // Bytes after the '\n' stay in buf for the next call, and a line spanning
                        // refills is returned only once its '\n' arrives.
                        readPos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    @Override
    public final void close() throws IOException {
        synchronized (in) {
            if (buf != null) {
                buf = null;
                in.close();
            }
        }
    }
}
