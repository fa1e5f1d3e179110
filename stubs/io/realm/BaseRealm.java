/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm;

import android.content.Context;
import android.os.Looper;

import io.realm.internal.OsSharedRealm;

import java.io.Closeable;

/** What Realm and DynamicRealm share: the configuration, the store and its transactions. */
public abstract class BaseRealm implements Closeable {
    /** The application context, set by Realm.init. */
    public static Context j;

    /** The configuration this instance was opened with. */
    public final RealmConfiguration f;
    /** The thread that opened this instance. */
    public final long e_2;
    /** The shared Realm that compaction and primary key lookups go through. */
    public final OsSharedRealm h;
    /** The looper of the opening thread, where change listeners are called. */
    final Looper looper = Looper.myLooper();
    final RealmStore store;
    private boolean closed;

    BaseRealm(RealmConfiguration configuration) {
        this.f = configuration;
        this.e_2 = Thread.currentThread().getId();
        this.store = RealmStore.get(configuration.b);
        this.h = new OsSharedRealm(configuration);
        this.h.primaryKeys = className -> {
            Class<?> clazz = store.classNamed(className);
            java.lang.reflect.Field key = clazz == null ? null : Fields.primaryKey(clazz);
            return key == null ? null : key.getName();
        };
        synchronized (RealmStore.class) {
            store.instances.add(this);
        }
    }

    /** checkIfValid: throws once this instance is closed. */
    public void b() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    /** getSchema. */
    public RealmSchema g() {
        return new RealmSchema(this);
    }

    /** isInTransaction. */
    public boolean j() {
        return !closed && store.writer == this;
    }

    void beginTransaction() {
        b();
        store.begin(this);
    }

    void commitTransaction() {
        checkInTransaction();
        store.commit();
    }

    void cancelTransaction() {
        checkInTransaction();
        store.cancel();
    }

    /** Listeners need a looper to be called on, as in Realm. */
    void checkListenable() {
        b();
        if (looper == null) {
            throw new IllegalStateException("Realm cannot be automatically updated on a thread without a looper.");
        }
    }

    void checkInTransaction() {
        b();
        if (store.writer != this) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    boolean isClosed() {
        return closed;
    }

    /**
     * This instance while it is open; once closed, an open instance of the same store and kind on this thread. The
     * stand-in shares one stored object (and its lists) among the instances of its store, so what an object or list
     * was last read through may be closed while the same data is read through another instance, as Realm's own
     * copy of it would be.
     */
    BaseRealm live() {
        if (!closed) {
            return this;
        }
        synchronized (RealmStore.class) {
            for (BaseRealm open : store.instances) {
                if (!open.closed && open.e_2 == Thread.currentThread().getId() && open.getClass() == getClass()) {
                    return open;
                }
            }
        }
        return this;
    }

    /** Closes this instance; a transaction still open is cancelled. */
    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (store.writer == this) {
            store.cancel();
        }
        closed = true;
        synchronized (RealmStore.class) {
            store.instances.remove(this);
        }
    }
}
