/*
 * A single pre-draw listener whose mode d picks the work done for the object e on every frame.
 * Mode 0 invalidates a z_2 ghost and, once that ghost's group and view are both set, ends the
 * view's transition in the group and clears both so this happens only once. Mode 1 calls
 * LoadTabJob.onRotationChanged when its view's rotation differs from the last value seen. Any
 * other mode calls p(0) on a CoordinatorLayout. Every branch returns true, so drawing always
 * proceeds.
 */
package androidx.transition;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.WeakHashMap;

import jobs.LoadTabJob;
import app.tabs2.ViewCompatAccessibility;
import app.tabs2.ViewCompatTags;

public final class y_2 implements ViewTreeObserver.OnPreDrawListener {
    public final int d;
    public final Object e;

    public y_2(int i, Object obj) {
        this.d = i;
        this.e = obj;
    }

    @Override
    public final boolean onPreDraw() {
        switch (this.d) {
            case 0: {
                WeakHashMap tagMap = ViewCompatTags.tagMap;
                z_2 ghostView = (z_2) this.e;
                ViewCompatAccessibility.invalidateGroup(ghostView);
                ViewGroup viewGroup = ghostView.d;
                if (viewGroup != null) {
                    View view = ghostView.e;
                    if (view != null) {
                        viewGroup.endViewTransition(view);
                        ViewCompatAccessibility.invalidateGroup(ghostView.d);
                        ghostView.d = null;
                        ghostView.e = null;
                    }
                }
                return true;
            }
            case 1: {
                LoadTabJob loadTabJob = (LoadTabJob) this.e;
                float rotation = loadTabJob.view.getRotation();
                // Only a change triggers the callback; for example, rotations 0, 90, 90 give one
                // call, at the switch to 90.
                if (loadTabJob.lastRotation != rotation) {
                    loadTabJob.lastRotation = rotation;
                    loadTabJob.onRotationChanged();
                }
                return true;
            }
            default:
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.e;
                coordinatorLayout.p(0);
                return true;
        }
    }
}
