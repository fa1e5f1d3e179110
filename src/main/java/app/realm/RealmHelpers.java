package app.realm;

import io.realm.Realm;

import kotlin.jvm.internal.Intrinsics;

/**
 * Checks shared by the Realm-holding fragments.
 */
public final class RealmHelpers {

    /**
     * A holder is only ever bound to a Realm, never to null.
     */
    public static void requireRealm(Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "realm");
    }
}
