// Stand-in for emoji2's repackaged flatbuffer MetadataList (the font's emoji metadata table; the
// library keeps its flatbuffer classes in a jar of their own that is not on the class path):
// d the little-endian buffer, a the table's position, b its vtable's position, c the vtable's size.
package V;

import java.nio.ByteBuffer;

public final class b {
    public int a;
    public int b;
    public int c;
    public ByteBuffer d;
}
