package app.notify2;

import io.realm.E_2;

/**
 Common base of the Realm collection change listeners.
*/
public abstract class BaseChangeListener implements E_2 {}
