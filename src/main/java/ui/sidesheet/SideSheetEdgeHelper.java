/*
 * Supplies side-sheet geometry for one edge. Every method switches on edge: 0 works from the left
 * side (leftMargin, parent left, view right), and any other value works from the right side
 * (rightMargin, parent right, view left). Offsets are built from the behavior's fields l, m, n and
 * o. The expanded and collapsed offsets feed getFraction, getMinOffset and shouldHide, so changing
 * either one shifts all three.
 */
package ui.sidesheet;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetEdgeHelper extends SideSheetHelper {
    public final int edge;
    public final SideSheetBehavior behavior;

    public SideSheetEdgeHelper(SideSheetBehavior behavior, int edge) {
        super();
        this.edge = edge;
        this.behavior = behavior;
    }

    @Override
    public final int getMarginOffset(ViewGroup.MarginLayoutParams marginLayoutParams) {
        switch (this.edge) {
            case 0:
                return marginLayoutParams.leftMargin;
            default:
                return marginLayoutParams.rightMargin;
        }
    }

    /**
     * Float division maps collapsed to 0 and expanded to 1. For example, edge 0 with collapsed
     * -300, expanded 0 and offset -150 gives 150/300 = 0.5, and the other edge with m 1000,
     * expanded 700 and offset 850 also gives 0.5.
     */
    @Override
    public final float getFraction(int offset) {
        switch (this.edge) {
            case 0:
                float collapsedOffset = getCollapsedOffset();
                return (offset - collapsedOffset) / (getExpandedOffset() - collapsedOffset);
            default:
                SideSheetBehavior sideSheetBehavior = this.behavior;
                return ((float) sideSheetBehavior.m - offset) / (sideSheetBehavior.m - getExpandedOffset());
        }
    }

    @Override
    public final int getExpandedOffset() {
        switch (this.edge) {
            case 0:
                return Math.max(0, this.behavior.n + this.behavior.o);
            default:
                SideSheetBehavior sideSheetBehavior = this.behavior;
                return Math.max(0, (sideSheetBehavior.m - sideSheetBehavior.l) - sideSheetBehavior.o);
        }
    }

    @Override
    public final int getCollapsedOffset() {
        switch (this.edge) {
            case 0:
                SideSheetBehavior sideSheetBehavior = this.behavior;
                return (-sideSheetBehavior.l) - sideSheetBehavior.o;
            default:
                return this.behavior.m;
        }
    }

    @Override
    public final int getHiddenOffset() {
        switch (this.edge) {
            case 0:
                return this.behavior.o;
            default:
                return this.behavior.m;
        }
    }

    @Override
    public final int getMinOffset() {
        switch (this.edge) {
            case 0:
                return -this.behavior.l;
            default:
                return getExpandedOffset();
        }
    }

    @Override
    public final int getViewOffset(View view) {
        switch (this.edge) {
            case 0:
                return view.getRight() + this.behavior.o;
            default:
                return view.getLeft() - this.behavior.o;
        }
    }

    @Override
    public final int getParentOffset(CoordinatorLayout coordinatorLayout) {
        switch (this.edge) {
            case 0:
                return coordinatorLayout.getLeft();
            default:
                return coordinatorLayout.getRight();
        }
    }

    @Override
    public final int getDirection() {
        switch (this.edge) {
            case 0:
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public final boolean isPositiveVelocity(float velocity) {
        switch (this.edge) {
            case 0:
                if (velocity > 0.0f) {
                    return true;
                }
                return false;
            default:
                return velocity < 0.0f;
        }
    }

    @Override
    public final boolean shouldHide(View view) {
        switch (this.edge) {
            case 0:
                if (view.getRight() < (getExpandedOffset() - getCollapsedOffset()) / 2) {
                    return true;
                }
                return false;
            default:
                return view.getLeft() > (this.behavior.m + getExpandedOffset()) / 2;
        }
    }

    @Override
    public final boolean shouldDismissByVelocity(float velocityX, float velocityY) {
        switch (this.edge) {
            case 0:
                if (Math.abs(velocityX) > Math.abs(velocityY)) {
                    float abs = Math.abs(velocityX);
                    if (abs > 500) {
                        return true;
                    }
                    return false;
                }
                return false;
            default:
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                float abs2 = Math.abs(velocityX);
                if (abs2 <= 500) {
                    return false;
                }
                return true;
        }
    }

    @Override
    public final boolean isReleasedPastThreshold(View view, float velocity) {
        switch (this.edge) {
            case 0:
                float left = view.getLeft();
                SideSheetBehavior sideSheetBehavior = this.behavior;
                float abs = Math.abs((sideSheetBehavior.k * velocity) + left);
                if (abs > 0.5f) {
                    return true;
                }
                return false;
            default:
                float right = view.getRight();
                SideSheetBehavior sideSheetBehavior2 = this.behavior;
                if (Math.abs((sideSheetBehavior2.k * velocity) + right) <= 0.5f) {
                    return false;
                }
                return true;
        }
    }

    @Override
    public final void updateMargins(ViewGroup.MarginLayoutParams marginLayoutParams, int left, int leftMargin) {
        switch (this.edge) {
            case 0:
                if (left <= this.behavior.m) {
                    marginLayoutParams.leftMargin = leftMargin;
                    return;
                }
                return;
            default:
                int width = this.behavior.m;
                if (left <= width) {
                    marginLayoutParams.rightMargin = width - left;
                    return;
                }
                return;
        }
    }
}
