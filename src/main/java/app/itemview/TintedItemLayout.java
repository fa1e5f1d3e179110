/*
 * An item layout whose accent color also tints its image view: after the base layout handles the
 * color, it is wrapped in a single-color ColorStateList.
 */
package app.itemview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import io.leao.nap.view.item.ItemBaseLayout;

public abstract class TintedItemLayout extends ItemBaseLayout
{
    public TintedItemLayout(Context context, AttributeSet set)
    {
        super(context, set);
    }

    @Override
    public void setAccentColor(int color)
    {
        super.setAccentColor(color);
        getAppImageView().setImageTintList(ColorStateList.valueOf(color));
    }
}
