// Stand-in for DefaultTaskExecutor's thread factory (an anonymous class in androidx.arch.core),
// which l.c_2 (the project's copy of DefaultTaskExecutor) builds its disk-IO pool with: it numbers
// the threads it makes.
package l;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class b implements ThreadFactory {
    private final AtomicInteger threadId = new AtomicInteger(0);

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setName("arch_disk_io_" + threadId.getAndIncrement());
        return thread;
    }
}
