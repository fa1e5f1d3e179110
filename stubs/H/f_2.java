// Stand-in for DefaultTaskExecutor's API 28 helper (private in androidx.arch.core), which l.c_2
// (the project's copy of DefaultTaskExecutor) calls to make an asynchronous main handler.
package H;

import android.os.Handler;
import android.os.Looper;

public final class f_2 {
    private f_2() {
    }

    public static Handler b(Looper looper) {
        return Handler.createAsync(looper);
    }
}
