package app.lazy;

import android.os.Handler;
import android.os.Looper;

import app.ui.base.ToolbarActivity;

import kotlin.jvm.functions.Function0;

/**
 * The values ToolbarActivity computes lazily, by kind: 0 its default icon colour (the app's
 * default accent for its theme), 1 whether it shows the dark theme, 2 a main-thread handler.
 */
public final class LazyFactory implements Function0 {
    public final ToolbarActivity activity;
    public final int kind;

    public LazyFactory(ToolbarActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return activity.isDarkTheme() ? -43172 : -2615216;
            case 1:
                return (activity.getResources().getConfiguration().uiMode & 0x30) == 0x20;
            default:
                return new Handler(Looper.getMainLooper());
        }
    }
}
