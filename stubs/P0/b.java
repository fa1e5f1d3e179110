// Stand-in for the WriteLock of Glide's DiskCacheWriteLocker (package-private in
// com.bumptech.glide.load.engine.cache): a the lock of one cache key, b how many threads hold or
// wait for it (app.api.call.TaggedHolder.release counts it down).
package P0;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class b {
    public final Lock a = new ReentrantLock();
    public int b;
}
