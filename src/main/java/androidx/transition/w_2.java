package androidx.transition;

import android.view.View;
import android.view.ViewGroup;

/**
 * Implemented by z_2: j hands over a view and its group, and setVisibility sets visibility.
 */
public interface w_2 {
    void j(View view, ViewGroup viewGroup);

    void setVisibility(int i);
}
