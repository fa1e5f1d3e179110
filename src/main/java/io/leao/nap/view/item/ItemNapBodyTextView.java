/*
 * Builds a two-line body for a list item: formatDateTime puts the parent's formatted date into a
 * string resource, keeps the result in dateText, and joinTextLines places subtitle under it on its
 * own line.
 */
package io.leao.nap.view.item;

import org.threeten.bp.ZonedDateTime;

import android.content.Context;
import android.util.AttributeSet;

import io.leao.nap.view.DateTimeTextView;

public final class ItemNapBodyTextView extends DateTimeTextView {
    public Integer fallbackTextResId;

    /**
     * Last date line built by formatDateTime; it is rewritten on every call.
     */
    public String dateText;

    public String subtitle;

    public Integer textColor;

    // The feed position and count the list adapter last bound, so it rebuilds the text only when
    // either changes.
    public Integer feedPosition;

    public Integer feedCount;

    public ItemNapBodyTextView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public final CharSequence formatDateTime(ZonedDateTime zonedDateTime) {
        dateText = getContext().getString(2131886318, super.formatDateTime(zonedDateTime));
        return joinTextLines(dateText, subtitle);
    }

    /**
     * Joins with a newline only when both are non-null, so Mon and Work give Mon, a line break,
     * then Work. If one is null the other is returned, and if both are null the inherited pattern
     * is returned.
     */
    public final CharSequence joinTextLines(String str, String str2) {
        if (str == null || str2 == null) {
            CharSequence str5 = str;
            if (str == null) {
                if (str2 == null) {
                    str2 = pattern;
                }
                str5 = str2;
            }
            return str5;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append('\n');
        sb.append(str2);
        return sb.toString();
    }
}
