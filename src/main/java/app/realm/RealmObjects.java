package app.realm;

import app.episodes.ItemList;
import app.helpers.AppHelpers;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmObject;

import kotlin.jvm.functions.Function2;

/**
 * Lookups of the objects a home tab opens, and a wait for an asynchronous object to load.
 */
public final class RealmObjects {

    /** The feed a home tab opens (RealmLookupLambda): null for -1 (no id), else the asynchronous lookup. */
    public static ItemList findFeed(Object tabManager, Realm realm, long id) {
        return id != -1L ? AppHelpers.findRecordByIdAsync(realm, id) : null;
    }

    /**
     * Hands the object to onLoaded (with TRUE) once it is loaded: at once when it already is,
     * else on its first change. An object that loads invalid (nothing matched) is not handed on.
     */
    public static void whenLoaded(RealmObject object, Function2 onLoaded) {
        if (object.b()) {
            if (RealmObject.y(object)) {
                onLoaded.invoke(object, Boolean.TRUE);
            }
            return;
        }
        object.u(new RealmChangeListener() {
            @Override
            public void onChange(Object changed) {
                object.z(this);
                if (RealmObject.y(object)) {
                    onLoaded.invoke(object, Boolean.TRUE);
                }
            }
        });
    }
}
