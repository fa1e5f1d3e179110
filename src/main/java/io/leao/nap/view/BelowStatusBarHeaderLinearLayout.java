package io.leao.nap.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The welcome screen's header (icon, title and text). Only its background colour is set from the
 * code, with the accent colour in the light theme.
 */
public class BelowStatusBarHeaderLinearLayout extends LinearLayout {
    public BelowStatusBarHeaderLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
