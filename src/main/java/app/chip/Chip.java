package app.chip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * A Material chip whose checked-change listener stays readable as l: the chip case of
 * app.holder.CheckedChangeListener forwards the checked state to it, as the library's own chip
 * does with its private listener.
 */
public class Chip extends com.google.android.material.chip.Chip {
    public CompoundButton.OnCheckedChangeListener l;

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.l = listener;
        super.setOnCheckedChangeListener(listener);
    }
}
