/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm;

import android.content.Context;

import java.io.File;

/** Where a Realm lives, its schema version and the migration that brings older data up to it. */
public class RealmConfiguration {
    /** The canonical path of the file, which names the store. */
    public final String b;
    /** The file name. */
    public final String c;
    public final long schemaVersion;
    public final RealmMigration migration;
    public final Object flowFactory;

    RealmConfiguration(Builder builder) {
        File dir = builder.directory != null ? builder.directory : new File("realm");
        this.b = new File(dir, builder.b).getAbsolutePath();
        this.c = builder.b;
        this.schemaVersion = builder.c;
        this.migration = builder.d;
        this.flowFactory = builder.j;
    }

    public String getPath() {
        return b;
    }

    public String getRealmFileName() {
        return c;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public RealmMigration getMigration() {
        return migration;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RealmConfiguration && ((RealmConfiguration) o).b.equals(b)
                && ((RealmConfiguration) o).schemaVersion == schemaVersion;
    }

    @Override
    public int hashCode() {
        return b.hashCode();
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
        /** The flow factory. */
        public Object j;

        public Builder() {
            this(BaseRealm.j);
        }

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalStateException("Call Realm.init(Context) before creating a RealmConfiguration");
            }
            this.directory = context.getFilesDir();
        }

        public Builder name(String name) {
            this.b = name;
            return this;
        }

        public Builder schemaVersion(long version) {
            this.c = version;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.d = migration;
            return this;
        }

        /** build. */
        public RealmConfiguration a() {
            return new RealmConfiguration(this);
        }

        public RealmConfiguration build() {
            return a();
        }
    }
}
