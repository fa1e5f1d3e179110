/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm;

import android.content.Context;

import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Where a Realm lives, its schema version and the migration that brings older data up to it. */
public class RealmConfiguration {
    /** The canonical path of the file, which names the store. */
    public final String b;
    /** The file name. */
    public final String c;
    final long schemaVersion;
    final RealmMigration migration;
    /** The initial data (the builder's j): a transaction run once, when the store is first created. */
    public final Object j;
    /** The mediator that creates and fills the model objects. */
    public final RealmProxyMediator g = new Mediator();

    RealmConfiguration(Builder builder) {
        File dir = builder.directory != null ? builder.directory : new File("realm");
        this.b = new File(dir, builder.b).getAbsolutePath();
        this.c = builder.b;
        this.schemaVersion = builder.c;
        this.migration = builder.d;
        this.j = builder.j;
    }

    /** Model objects are stored as they are: new ones are created by their own constructor. */
    static final class Mediator extends RealmProxyMediator {
        @Override
        public Object k(Class clazz, Object realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List excludeFields) {
            try {
                Object object = clazz.getDeclaredConstructor().newInstance();
                return ((BaseRealm) realm).store.manage((BaseRealm) realm, object, false);
            } catch (ReflectiveOperationException e) {
                throw new io.realm.exceptions.RealmException("Could not create an object of " + clazz.getName(), e);
            }
        }

        @Override
        public void m(Object realm, Object unmanagedObject, Object managedObject, Map cache, Set flags) {
            Fields.copyValues(unmanagedObject, managedObject);
            ((BaseRealm) realm).store.manage((BaseRealm) realm, managedObject, false);
        }
    }

    /** Realm's getPath(): the canonical path of the file (RealmManager measures it). */
    public String getPath() {
        return b;
    }

    /** Builds a configuration; the code sets its fields directly and calls a() to build. */
    public static class Builder {
        File directory;
        /** The file name. */
        public String b = "default.realm";
        /** The schema version. */
        public long c;
        /** The migration. */
        public RealmMigration d;
        /** The initial data transaction. */
        public Object j;

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalStateException("Call Realm.init(Context) before creating a RealmConfiguration");
            }
            this.directory = context.getFilesDir();
        }

        /** build. */
        public RealmConfiguration a() {
            return new RealmConfiguration(this);
        }

    }
}
