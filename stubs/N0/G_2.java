// Stand-in for Glide's SourceGenerator (package-private in com.bumptech.glide.load.engine), with
// the state that app.api.call.TaggedHolder's load callbacks (onDataReady / onLoadFailed) read and
// write: d the decode settings (p, the disk cache strategy), e the callback of the job that runs
// the load, h data kept for the cache write, i the load in progress, j its data cache key.
package N0;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.e;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import R0.o_2;

public final class G_2 {
    /** The decode settings of the request. */
    public static final class Helper {
        public DiskCacheStrategy p;

        public Helper(DiskCacheStrategy diskCacheStrategy) {
            this.p = diskCacheStrategy;
        }
    }

    /** The job that started the load: told when data is ready, failed, or should be rescheduled. */
    public interface Callback {
        /** Load failed: key, exception, fetcher, data source code. */
        void a(Key key, Exception exception, e fetcher, int dataSource);

        /** Data ready: source key, data, fetcher, data source code, original key. */
        void c(Key sourceKey, Object data, e fetcher, int dataSource, Key originalKey);

        /** Run again on the job's own thread (to write the kept data to the cache). */
        void o();
    }

    public final Helper d;
    public final Callback e;
    public Object h;
    public o_2 i;
    public f_2 j;

    public G_2(Helper helper, Callback callback) {
        this.d = helper;
        this.e = callback;
    }
}
