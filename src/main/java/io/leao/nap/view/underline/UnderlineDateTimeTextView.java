package io.leao.nap.view.underline;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import io.leao.nap.view.DateTimeTextView;

/**
 * Date-time text view of an item's snooze line whose text is underlined while setUnderlined(true)
 * holds.
 */
public class UnderlineDateTimeTextView extends DateTimeTextView {

    public UnderlineDateTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setUnderlined(boolean underlined) {
        int flags = getPaintFlags();
        int newFlags = underlined ? flags | Paint.UNDERLINE_TEXT_FLAG : flags & ~Paint.UNDERLINE_TEXT_FLAG;
        if (newFlags != flags) {
            setPaintFlags(newFlags);
        }
    }
}
