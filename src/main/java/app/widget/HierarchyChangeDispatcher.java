/*
 * Handles child add and remove events for one of two targets chosen by mode. Mode 0 treats target
 * as a PopupWindowImageView, giving each added child its childClickListener and clearing it on
 * removal; any other mode treats target as a CoordinatorLayout and forwards events to the listener
 * CoordinatorHierarchy.listener returns.
 */
package app.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorHierarchy;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import io.leao.nap.view.PopupWindowImageView;

public final class HierarchyChangeDispatcher implements ViewGroup.OnHierarchyChangeListener {

	@Override
	public final void onChildViewAdded(View parent, View child) {
		switch (mode) {

			case 0: {
				if (child != null) {
					final PopupWindowImageView anchorView = ((PopupWindowImageView) target);
					child.setOnClickListener(anchorView.childClickListener);
				} // end if
				break;
			}

			default: {
				// A mode other than 0 with a target that is not a CoordinatorLayout fails with
				// ClassCastException.
				final CoordinatorLayout coordinatorLayout = ((CoordinatorLayout) target);
				final ViewGroup.OnHierarchyChangeListener listener = CoordinatorHierarchy.listener(coordinatorLayout);
				if (listener != null) listener.onChildViewAdded(parent, child);
				break;
			} // end block

		} // end switch


	} // end method

	@Override
	public final void onChildViewRemoved(View parent, View child) {
		switch (mode) {

			case 0: {
				if (child != null) {
					child.setOnClickListener(null);
				} // end if
				break;
			}

			default: {
				final CoordinatorLayout coordinatorLayout = ((CoordinatorLayout) target);
				// Removal first calls childViewsChanged on the layout before forwarding; additions
				// are forwarded directly.
				CoordinatorHierarchy.childViewsChanged(coordinatorLayout, 2);
				final ViewGroup.OnHierarchyChangeListener listener = CoordinatorHierarchy.listener(coordinatorLayout);
				if (listener != null) listener.onChildViewRemoved(parent, child);
				break;
			} // end block

		} // end switch

	} // end method


	public HierarchyChangeDispatcher(View target, int mode) {
		super();
		this.mode = mode;
		this.target = target;
		}

	public final int mode;
	public final View target;

	} // end class
