// Stand-in for Glide's ModelLoader.LoadData as app.api.call.TaggedHolder reads it: a the source
// key, c the fetcher (in its int-data-source form, com.bumptech.glide.load.data.e).
package R0;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.e;
import com.bumptech.glide.load.model.ModelLoader;

public final class o_2 extends ModelLoader.LoadData<Object> {
    public final Key a;
    public final e c;

    public o_2(Key sourceKey, e fetcher) {
        super(sourceKey, fetcher);
        this.a = sourceKey;
        this.c = fetcher;
    }
}
