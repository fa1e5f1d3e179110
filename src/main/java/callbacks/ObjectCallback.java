package callbacks;

/**
 * Marker type that SchemaMigration implements; no caller invokes a member through it.
 */
public interface ObjectCallback {
}
