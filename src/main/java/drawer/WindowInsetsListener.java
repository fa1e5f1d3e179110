/*
 * Passes system window insets to a DrawerLayout, treating any top inset as a status bar area, then
 * returns them consumed.
 */
package drawer;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;
import androidx.drawerlayout.widget.DrawerLayout;

public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        // The view must be a DrawerLayout, or this cast throws.
        DrawerLayout layout = (DrawerLayout) v;
        boolean hasTopInset = insets.getSystemWindowInsetTop() > 0;
        layout.setChildInsets(WindowInsetsCompat.toWindowInsetsCompat(insets), hasTopInset);
        // Only draw when there is a status bar area or a background to paint.
        layout.setWillNotDraw(!hasTopInset && layout.getBackground() == null);
        layout.requestLayout();
        return insets.consumeSystemWindowInsets();
    }
}
