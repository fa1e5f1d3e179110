/*
 * Dialog preference that stores one int and shows it as two icons with colored backgrounds. It
 * implements IntResolver by delegating to AppUtils: combine packs two ints into one, and
 * toIntValue and sizeOf read the low and high bits back out. On bind, the persisted int is
 * resolved twice, by index for button1 and by ordinal for button2. Each result's iconRes and
 * colorRes drive one ImageView. The accent background goes onto the mask view rather than the row.
 */
package io.leao.nap.preference;

import app.compat.AppUtilsKt;
import ui.drawable.DrawableCache;
import app.helpers2.AppUtils;
import io.leao.nap.preference.accent_color.AccentColorDialogPreference;
import app.shortcuts.ShortcutHelper;
import swipe.DateFormatStyle;
import swipe.IntResolver;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.preference.PreferenceViewHolder;

public final class SwipeActionIdsPreference extends AccentColorDialogPreference implements IntResolver {
    public SwipeActionIdsPreference(Context context, AttributeSet attributeSet, int i8, int i9) {
        super(context, attributeSet, i8, i9);
        setLayoutResource(2131493065);
    }

    @Override
    public int combine(int i8, int i9) {
        return AppUtils.packTagBits(i8, i9);
    }

    @Override
    public int toIntValue(Integer num) {
        return AppUtils.getLowBits(num);
    }

    @Override
    public int sizeOf(Integer num) {
        return AppUtils.getHighBits(num);
    }

    @Override // io.leao.nap.preference.accent_color.AccentColorDialogPreference
    public void applyItemBackground(Context context, View view, int accentColor) {
        // Only the child with id android.R.id.mask is painted; if the layout has no such child,
        // nothing happens. The reference check skips setBackground when the view already holds
        // this exact drawable object.
        View findViewById = view.findViewById(android.R.id.mask);
        Drawable drawable = ((DrawableCache) this.accentDrawableFactory.getValue()).getDrawable(context, accentColor);
        if ((findViewById != null ? findViewById.getBackground() : null) != drawable && findViewById != null) {
            findViewById.setBackground(drawable);
        }
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View view = holder.itemView;
        // The row background is cleared after super, which ran applyItemBackground on the mask
        // only, so the accent survives while the row itself stays bare.
        view.setBackground(null);
        // When no value has been stored yet, the default comes from AppUtils.resolveEnumRange.
        int swipeActionIds = getPersistedInt(AppUtils.resolveEnumRange(this));
        Object view2 = holder.findViewById(android.R.id.button1);
        // A view that is missing or is not an ImageView is treated as absent, and its icon is
        // skipped.
        if (!(view2 instanceof ImageView)) {
            view2 = null;
        }
        ImageView imageView = (ImageView) view2;
        Context context = getContext();
        if (imageView != null) {
            DateFormatStyle resolveEnumByIndex = AppUtils.resolveEnumByIndex(this, swipeActionIds);
            imageView.setImageResource(resolveEnumByIndex.iconRes);
            Integer num = resolveEnumByIndex.colorRes;
            ColorStateList colorStateList;
            // A null colorRes, or a color resource that yields no ColorStateList, gives 0, a fully
            // transparent background; otherwise the list's default color is used.
            imageView.setBackgroundColor((num == null || (colorStateList = ShortcutHelper.resolveColorStateList(context, num)) == null) ? 0 : colorStateList.getDefaultColor());
        }
        Object view3 = holder.findViewById(android.R.id.button2);
        if (!(view3 instanceof ImageView)) {
            view3 = null;
        }
        ImageView imageView2 = (ImageView) view3;
        if (imageView2 != null) {
            DateFormatStyle resolveEnumByOrdinal = AppUtils.resolveEnumByOrdinal(this, swipeActionIds);
            imageView2.setImageResource(resolveEnumByOrdinal.iconRes);
            Integer num2 = resolveEnumByOrdinal.colorRes;
            ColorStateList colorStateList2;
            imageView2.setBackgroundColor((num2 == null || (colorStateList2 = ShortcutHelper.resolveColorStateList(context, num2)) == null) ? 0 : colorStateList2.getDefaultColor());
        }
    }

    public SwipeActionIdsPreference(Context context) {
        this(context, null);
    }

    public SwipeActionIdsPreference(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, AppUtilsKt.resolveThemeAttr(context, 2130968997, android.R.attr.dialogPreferenceStyle));
    }

    public SwipeActionIdsPreference(Context context, AttributeSet attributeSet, int i8) {
        this(context, attributeSet, i8, 0);
    }
}
