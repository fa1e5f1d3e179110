package app.accent;

import android.os.Parcelable;

/**
 * An accent colour scheme handed to screens in their arguments: a colour for the light theme and
 * one for the dark theme (getColor(true)).
 */
public interface ThemeColorSpec extends Parcelable {
    int getColor(boolean secondary);

    boolean isSingle();

    void setSingle(boolean single);
}
