/*
 * Spinner adapter that forwards its constructor arguments to ValueSpinnerAdapter and wraps both
 * the closed view and each drop-down row in a SimpleTextHolder.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class DropdownAdapter extends ValueSpinnerAdapter {
    public DropdownAdapter(Activity activity, int nightMode, int i, int i2) {
        super(activity, nightMode, i, i2);
    }

    @Override
    public final SimpleTextHolder createViewHolder(View view, ViewGroup viewGroup) {
        return new SimpleTextHolder(view);
    }

    @Override
    public final SimpleTextHolder createDropDownViewHolder(View view, ViewGroup viewGroup) {
        return new SimpleTextHolder(view);
    }
}
