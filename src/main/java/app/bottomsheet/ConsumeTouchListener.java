/*
 * Claims every touch event it receives, so touches on the sheet never fall through to its parent.
 */
package app.bottomsheet;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
