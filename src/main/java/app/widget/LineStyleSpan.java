package app.widget;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.LineHeightSpan;

/**
 * Colours a title part of TitleBodyTextView and gives its lines the set height (0 keeps the font's
 * height). The extra height goes above the text.
 */
public final class LineStyleSpan extends CharacterStyle implements LineHeightSpan {

    public int color;
    public int lineHeight;

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setColor(color);
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight,
            Paint.FontMetricsInt fm) {
        int height = fm.descent - fm.ascent;
        if (this.lineHeight > 0 && height != this.lineHeight) {
            fm.ascent -= this.lineHeight - height;
            fm.top = Math.min(fm.top, fm.ascent);
        }
    }
}
