// Stand-in for the US-ASCII charset constant of Glide's disk LRU cache (package-private Util in
// com.bumptech.glide.disklrucache), in which app.io.LineReader (its StrictLineReader) decodes the
// journal's lines.
package app.io;

import java.nio.charset.Charset;

public final class LineEncoding {
    public static final Charset CHARSET = Charset.forName("US-ASCII");

    private LineEncoding() {
    }
}
