// Stand-in for the Play services object whose handler executor.MainThreadExecutor (kind 0) posts
// tasks to (an internal class there); only the field that it reads.
package executor;

import android.os.Handler;

public final class AppComponents {
    public final Handler handler;

    public AppComponents(Handler handler) {
        this.handler = handler;
    }
}
