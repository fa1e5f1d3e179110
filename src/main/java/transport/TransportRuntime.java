/*
 * Gives process-wide access to one runtime through a volatile holder. initialize builds the holder
 * once from a context using double-checked locking. getInstance reads the runtime out of that
 * holder and throws until initialize has run. Construction stores clocks, an event store and a
 * scheduler, then queues an S2.d_2 task. createJob turns a request into a b4.g_2 carrying the
 * encodings, the backend name and an extras byte payload.
 */
package transport;

import android.content.Context;

import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;

public final class TransportRuntime {

    /**
     * volatile makes the unlocked first check in initialize see a holder fully published by
     * another thread.
     */
    public static volatile n1.j_2 instance;

    public final w1.a_2 uptimeClock;
    public final w1.a_2 wallClock;
    public final s1.d_2 eventStore;
    public final t1.h_2 scheduler;

    public TransportRuntime(
        final w1.a_2 uptimeClock,
        final w1.a_2 wallClock,
        final s1.d_2 eventStore,
        final t1.h_2 scheduler,
        final t1.j_2 config
    ) {
        super();

        this.uptimeClock = uptimeClock;
        this.wallClock = wallClock;
        this.eventStore = eventStore;
        this.scheduler = scheduler;

        S2.d_2 runnable = new S2.d_2(
            14,
            config
        );

        // The task is handed to config.a at construction, so building a runtime also starts that
        // work.
        config.a.execute(
            runnable
        );
    }

    public static TransportRuntime getInstance() {
        TransportRuntime runtime;
        n1.j_2 holder;

        if (
            (holder = instance) != null
        ) {
            runtime = (TransportRuntime) holder.i.get();
        } else {
            throw new IllegalStateException(
                "Not initialized!"
            );
        }

        return runtime;
    }

    public static void initialize(final Context context) {
        // The second check inside the lock stops two racing callers from both building a holder.
        if (instance == null) {
            synchronized (TransportRuntime.class) {
                if (instance == null) {
                    G1.b initializer = new G1.b();

                    // getClass throws NullPointerException for a null context before anything is
                    // stored.
                    context.getClass();
                    initializer.d = context;

                    instance = initializer.b();
                }
            }
        }
    }

    public final b4.g_2 createJob(
        final l1.a_2 request
    ) {
        Set encodings;

        // n1.k_2 requests use an unmodifiable view of l1.a_2.d. Every other request gets only the
        // "proto" encoding.
        if (request instanceof n1.k_2) {
            request.getClass();

            encodings = Collections.unmodifiableSet(
                l1.a_2.d
            );
        } else {
            encodings = Collections.singleton(
                new k1.b("proto")
            );
        }

        b4.g_2 builder = n1.i_2.a();

        request.getClass();
        builder.e_2 = "cct";

        String name = request.a;
        String extras = request.b;

        // No extras are encoded when neither value is set.
        builder.f = extras == null && name == null ? null
            : ("1$" + name + "\\" + (extras == null ? "" : extras))
                .getBytes(
                    Charset.forName(
                        "UTF-8"
                    )
                );

        n1.i_2 registry = builder.p();

        return new b4.g_2(
            encodings,
            registry,
            this,
            26
        );
    }
}
