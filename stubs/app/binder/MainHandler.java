// Stand-in for Play services' own Handler subclass on the main looper (an internal class there),
// which executor.MainThreadExecutor (kinds 1 and the default target) posts tasks to. It adds
// nothing to android.os.Handler.
package app.binder;

import android.os.Handler;
import android.os.Looper;

public class MainHandler extends Handler {
    public MainHandler(Looper looper) {
        super(looper);
    }
}
