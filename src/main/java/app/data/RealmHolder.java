/*
 * Holds a single RealmManager reference, set once at construction and never changed.
 */
package app.data;

import app.nap.session.RealmManager;

public final class RealmHolder {
    public final RealmManager realmHandler;


    public RealmHolder(RealmManager realmHandler) {
        this.realmHandler = realmHandler;
    }
}
