package app.widget;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

/**
 * One title and body line of TitleBodyTextView, with the reusable texts and spans that build it.
 * span styles the default text shown for an empty body.
 */
public final class TitleBodyItem {

    public String titleText;
    public String bodyText;
    public final StyleSpan span = new StyleSpan(Typeface.ITALIC);
    public final EllipsizingText titleEllipsizing = new EllipsizingText();
    public final EllipsizingText bodyEllipsizing = new EllipsizingText();
    public final LineStyleSpan titleSpan = new LineStyleSpan();
    public final SpaceSpan spaceSpan = new SpaceSpan();
}
