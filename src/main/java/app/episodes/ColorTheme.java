package app.episodes;

import io.realm.app_episodes_ColorThemeRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class ColorTheme extends RealmObject implements app_episodes_ColorThemeRealmProxyInterface {
    public static final androidx.palette.graphics.Palette.Swatch lightColor = new androidx.palette.graphics.Palette.Swatch(-2615216, 0);
    public static final androidx.palette.graphics.Palette.Swatch darkColor = new androidx.palette.graphics.Palette.Swatch(-43172, 0);
    public int color;
    public int text;
    public int stroke;

    public ColorTheme() {
        // Realm proxies subclass this, so the context is injected before any field is touched.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * g, k and s return text, color and stroke in that order, which is not the field declaration
     * order.
     */
    @Override
    public int g() {
        return this.text;
    }

    @Override
    public int k() {
        return this.color;
    }

    @Override
    public int s() {
        return this.stroke;
    }

    public int getColor() {
        return this.color;
    }

    public int getText() {
        return this.text;
    }

    public int getStroke() {
        return this.stroke;
    }

    /** The colour that stands for the theme. */
    public int getValue() {
        return this.color;
    }

    // An old nested theme is reset by deleting it (RealmTransactionTask, before the updated copy is
    // written).
    public void reset() {
        deleteFromRealm();
    }
}
