package app.holder;

import android.graphics.drawable.Drawable;

/**
 * The status and star drawables of the feed rows, loaded on first use and shared by all rows of
 * one application (AppComponent).
 */
public final class FeedStatusDrawables {
    public Drawable stateOneIcon;
    public Drawable stateTwoIcon;
    public Drawable button1On;
    public Drawable button1Off;
}
