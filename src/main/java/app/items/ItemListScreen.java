/*
 * Joins object loading and the item list contract in one interface.
 */
package app.items;

import app.helpers2.ObjectLoader;

public interface ItemListScreen extends ObjectLoader, ItemListContract {
}
