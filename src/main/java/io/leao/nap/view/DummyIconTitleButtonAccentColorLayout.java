package io.leao.nap.view;

import android.content.Context;
import android.util.AttributeSet;

import accentcolor.AccentColorFrame;

import app.premium.SwitchRunnable;

/**
 * The welcome screen's button that opens the notification access settings. It looks selected
 * while the user is away in the settings and clears that look once its window has focus again
 * (SwitchRunnable case 8). Its state is never saved.
 */
public class DummyIconTitleButtonAccentColorLayout extends AccentColorFrame {
    public static final int DEFAULT_FLAGS = 0;

    public DummyIconTitleButtonAccentColorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus && isSelected()) {
            post(new SwitchRunnable(8, this));
        }
    }
}
