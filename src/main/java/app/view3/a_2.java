package app.view3;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The view-binding lookup that the bindings of the activities and preferences call (the same job
 * as ViewHelper.findViewInChildren): the first descendant of view with the id, or null.
 */
public final class a_2 {
    private a_2() {
    }

    public static View d(View view, int id) {
        return ViewBindings.findChildViewById(view, id);
    }
}
