// Stand-in for the entry of Glide's GroupedLinkedMap (private in
// com.bumptech.glide.load.engine.bitmap_recycle), which app.api.call.TaggedHolder (kind 22) links
// and walks: a the key, b the values kept under it, c the next entry, d the previous one. A new
// entry is linked to itself.
package O0;

import java.util.ArrayList;

public final class d_2 {
    public final i_2 a;
    public ArrayList b;
    public d_2 c;
    public d_2 d;

    public d_2(i_2 key) {
        this.a = key;
        this.c = this;
        this.d = this;
    }
}
