/*
 * Realm object with a width and a height. This class offers a setter only for height, so width can
 * only be read through it.
 */
package app.episodes;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class Size extends RealmObject {
    public int width;
    public int height;

    public Size() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
