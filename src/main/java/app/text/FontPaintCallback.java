/*
 * Font callback that wraps another one. A delivered typeface is first applied to the TextPaint
 * through the TextAppearance and then forwarded, so the paint is updated before the wrapped
 * callback runs. Status changes pass straight through without touching the paint.
 */
package app.text;

import app.helpers2.AppUtils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

public final class FontPaintCallback extends AppUtils {
    public final TextAppearance textAppearance;
    public final Context mContext;
    public final TextPaint paint;
    public final AppUtils callback;

    public FontPaintCallback(TextAppearance textAppearance, Context context, TextPaint paint, AppUtils callback) {
        this.textAppearance = textAppearance;
        this.mContext = context;
        this.paint = paint;
        this.callback = callback;
    }

    @Override
    public void onStatusChanged(int status) {
        callback.onStatusChanged(status);
    }

    @Override
    public void applyTypeface(Typeface typeface, boolean thawable) {
        TextPaint paint = this.paint;
        textAppearance.applyToPaint(mContext, paint, typeface);
        callback.applyTypeface(typeface, thawable);
    }
}
