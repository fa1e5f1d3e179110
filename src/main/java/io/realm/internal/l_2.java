package io.realm.internal;

/**
 * Marker type that SchemaMigration implements beside RealmObjectSchema.Function; no caller invokes
 * a member through it.
 */
public interface l_2 {
}
