package app.fade;

import android.view.View;

/** Holds the view whose alpha a fade animation sets (ValueUpdateListener kinds 2 and up). */
public interface FadeHolder {
    View getFadedView();
}
