/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm;

import android.content.Context;

import io.realm.internal.OsSharedRealm;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

/** What Realm and DynamicRealm share: the configuration, the store and its transactions. */
public abstract class BaseRealm implements Closeable {
    /** The application context, set by Realm.init. */
    public static Context j;

    /** The configuration this instance was opened with. */
    public final RealmConfiguration f;
    /** The thread that opened this instance. */
    public final long e_2;
    public final OsSharedRealm h;
    final RealmStore store;
    final List<RealmChangeListener> listeners = new ArrayList<>();
    private boolean closed;

    BaseRealm(RealmConfiguration configuration) {
        this.f = configuration;
        this.e_2 = Thread.currentThread().getId();
        this.store = RealmStore.get(configuration.getPath());
        this.h = new OsSharedRealm(configuration);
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

    public RealmSchema getSchema() {
        return g();
    }

    /** isInTransaction. */
    public boolean j() {
        return isInTransaction();
    }

    public boolean isInTransaction() {
        return !closed && store.writer == this;
    }

    public void beginTransaction() {
        b();
        store.begin(this);
    }

    public void commitTransaction() {
        checkInTransaction();
        store.commit();
    }

    public void cancelTransaction() {
        checkInTransaction();
        store.cancel();
    }

    void checkInTransaction() {
        b();
        if (store.writer != this) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    public RealmConfiguration getConfiguration() {
        return f;
    }

    public String getPath() {
        return f.getPath();
    }

    public long getVersion() {
        return store.schemaVersion;
    }

    public boolean isClosed() {
        return closed;
    }

    public void addChangeListener(RealmChangeListener listener) {
        b();
        listeners.add(listener);
    }

    public void removeChangeListener(RealmChangeListener listener) {
        listeners.remove(listener);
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
        listeners.clear();
        synchronized (RealmStore.class) {
            store.instances.remove(this);
        }
    }
}
