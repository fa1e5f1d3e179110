/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm.exceptions;

/** Thrown when an object is added with a primary key that another object of its class holds. */
public class RealmPrimaryKeyConstraintException extends RuntimeException {
    public RealmPrimaryKeyConstraintException(String detailMessage) {
        super(detailMessage);
    }
}
