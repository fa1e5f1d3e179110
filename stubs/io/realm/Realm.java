/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.internal.async.RealmAsyncTaskImpl;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** A typed Realm: queries, copies objects in and runs write transactions. */
public class Realm extends BaseRealm {
    /** The lock of the default configuration. */
    public static final Object o = new Object();

    /** The schema. */
    public final RealmSchema n;

    Realm(RealmConfiguration configuration) {
        super(configuration);
        this.n = new RealmSchema(this);
    }

    /** init: keeps the application context that configurations are built from. */
    public static synchronized void p(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (BaseRealm.j == null) {
            BaseRealm.j = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    /** Opens the Realm; a store of a lower schema version is migrated first. */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        synchronized (RealmStore.class) {
            RealmStore store = RealmStore.get(configuration.b);
            long stored = store.schemaVersion;
            long wanted = configuration.schemaVersion;
            if (stored > wanted) {
                throw new IllegalArgumentException(String.format(java.util.Locale.US,
                        "Provided schema version %d is less than last set version %d.", wanted, stored));
            }
            if (stored >= 0 && stored < wanted) {
                RealmMigration migration = configuration.migration;
                if (migration == null) {
                    throw new IllegalStateException("Migration is required due to schema version change from "
                            + stored + " to " + wanted + ", but no migration was provided.");
                }
                DynamicRealm dynamicRealm = new DynamicRealm(configuration);
                try {
                    dynamicRealm.beginTransaction();
                    migration.migrate(dynamicRealm, stored, wanted);
                    store.schemaVersion = wanted;
                    dynamicRealm.commitTransaction();
                } finally {
                    dynamicRealm.close();
                }
            }
            store.schemaVersion = wanted;
            Realm realm = new Realm(configuration);
            // A newly created store gets the configuration's initial data, once.
            if (stored < 0 && configuration.j instanceof Transaction) {
                realm.executeTransaction((Transaction) configuration.j);
            }
            return realm;
        }
    }

    /** The number of open instances on this thread. */
    public static int getLocalInstanceCount(RealmConfiguration configuration) {
        long thread = Thread.currentThread().getId();
        int count = 0;
        synchronized (RealmStore.class) {
            for (BaseRealm realm : RealmStore.get(configuration.b).instances) {
                if (realm.e_2 == thread) {
                    count++;
                }
            }
        }
        return count;
    }

    /** The number of open instances on all threads. */
    public static int getGlobalInstanceCount(RealmConfiguration configuration) {
        synchronized (RealmStore.class) {
            return RealmStore.get(configuration.b).instances.size();
        }
    }

    /** where. */
    public <E extends RealmModel> RealmQuery<E> q(Class<E> clazz) {
        return where(clazz);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        b();
        return new RealmQuery<>(this, clazz);
    }

    /** executeTransaction: runs it in a write transaction, which is cancelled if it throws. */
    public void n(Transaction transaction) {
        executeTransaction(transaction);
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (j()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    /** copyToRealm. */
    public <E extends RealmModel> E l(E object) {
        return copyToRealm(object);
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        checkObject(object);
        return (E) store.manage(this, object, false);
    }

    /** copyToRealmOrUpdate: an object whose primary key is stored already overwrites that one. */
    public <E extends RealmModel> E m(E object) {
        checkObject(object);
        return (E) store.manage(this, object, true);
    }

    private void checkObject(RealmModel object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
    }

    /** The work of executeTransaction. */
    public interface Transaction {
        void execute(Realm realm);
    }

    /** The executor that asynchronous opens wait in. */
    static final ThreadPoolExecutor ASYNC_EXECUTOR = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>());

    /**
     * getInstanceAsync: opens the Realm for this Looper thread and hands it to the callback there.
     * The store is prepared off the thread; the instance is created on the calling thread, as
     * instances are confined to their thread.
     */
    public static RealmAsyncTaskImpl o(final RealmConfiguration configuration, final Callback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("A non-null callback must be provided");
        }
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("Realm instances can only be opened asynchronously on a Looper thread");
        }
        final Handler handler = new Handler(looper);
        final RealmAsyncTaskImpl[] task = new RealmAsyncTaskImpl[1];
        Future<?> future = ASYNC_EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                synchronized (RealmStore.class) {
                    RealmStore.get(configuration.b);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (task[0] != null && task[0].isCancelled()) {
                            return;
                        }
                        Realm realm;
                        try {
                            realm = getInstance(configuration);
                        } catch (Throwable e) {
                            callback.onError(e);
                            return;
                        }
                        callback.onSuccess(realm);
                    }
                });
            }
        });
        task[0] = new RealmAsyncTaskImpl(future, ASYNC_EXECUTOR);
        return task[0];
    }

    /** Realm.Callback: told on the opening thread when an asynchronous open has finished. */
    public abstract static class Callback {
        public abstract void onSuccess(Realm realm);

        public void onError(Throwable exception) {
            throw new io.realm.exceptions.RealmException("Exception happens when initializing Realm in the background thread.", exception);
        }
    }
}
