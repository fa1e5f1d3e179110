package app.episodes;

import io.realm.E0_2;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class ColorTheme extends RealmObject implements E0_2 {
    public static final binding.ImageBinding lightColor = new binding.ImageBinding(-2615216, 0);
    public static final binding.ImageBinding darkColor = new binding.ImageBinding(-43172, 0);
    public int labelWidth;
    public int labelHeight;
    public int labelDepth;

    public ColorTheme() {
        // Realm proxies subclass this, so the context is injected before any field is touched.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * g, k and s return height, width and depth in that order, which is not the field declaration
     * order.
     */
    @Override
    public int g() {
        return this.labelHeight;
    }

    @Override
    public int k() {
        return this.labelWidth;
    }

    @Override
    public int s() {
        return this.labelDepth;
    }
}
