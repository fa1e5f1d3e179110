/*
 * Controls how a DrawerLayout appears to accessibility services, wrapping an inner delegate.
 * Window-state-change events are reported as handled without reaching the delegate, and all other
 * events are passed to it. Node info is either filled by the delegate directly or, when
 * DrawerLayout.I is false, copied field by field from a scratch copy, so the node keeps this view
 * as its source and lists only the children that pass DrawerLayout.l. In both cases the node ends
 * up named as a DrawerLayout, is not focusable, and has two actions removed. A child's request to
 * send an event is forwarded only under that same flag or filter.
 */
package drawer;

import app.tabs2.CompatAccessibilityDelegate;
import app.tabs2.ViewCompatAccessibility;
import app.tabs2.ViewCompatLayout;
import app.tabs2.ViewCompatTags;

import app.nodeinfo.AccessibilityActionConstants;
import app.nodeinfo.NodeInfoCompat;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.WeakHashMap;

public final class DrawerAccessibilityDelegate extends CompatAccessibilityDelegate {
    public final DrawerLayout drawerLayout;
    /**
     * Reused scratch rect for copying screen bounds, so no Rect is allocated on each node
     * initialisation.
     */
    public final Rect tempRect = new Rect();

    public DrawerAccessibilityDelegate(DrawerLayout layout) {
        this.drawerLayout = layout;
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        // Window state changes stop here and return true, so the delegate never sees them.
        if (accessibilityEvent.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            accessibilityEvent.getText();
            final DrawerLayout drawer = this.drawerLayout;
            final View v = drawer.g();
            if (v != null) {
                final int id = drawer.j(v);
                final WeakHashMap weakHashMap = ViewCompatTags.tagMap;
                Gravity.getAbsoluteGravity(id, ViewCompatLayout.getLayoutDirection(drawer));
            }
            return true;
        }
        return this.delegate.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
    }

    @Override
    public final void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        // A fixed class name is set, so services see this view as a DrawerLayout whatever its
        // runtime class.
        accessibilityEvent.setClassName("androidx.drawerlayout.widget.DrawerLayout");
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, NodeInfoCompat infoCompat) {
        final AccessibilityNodeInfo accessibilityNodeInfo = infoCompat.info;
        // When DrawerLayout.I is set, the delegate fills the real node itself and this class does
        // no child filtering.
        if (DrawerLayout.I) {
            this.delegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        } else {
            // Copy the delegate's node data onto our node instead of letting it replace the source.
            final AccessibilityNodeInfo obtain = AccessibilityNodeInfo.obtain(accessibilityNodeInfo);
            this.delegate.onInitializeAccessibilityNodeInfo(view, obtain);
            // The virtual parent id is reset to -1 before the node is rebound to this view and to
            // its accessibility parent.
            infoCompat.parentVirtualId = -1;
            accessibilityNodeInfo.setSource(view);
            final WeakHashMap tagMap = ViewCompatTags.tagMap;
            final ViewParent parentForAccessibility = ViewCompatAccessibility.getParentForAccessibility(view);
            if (parentForAccessibility instanceof View) {
                accessibilityNodeInfo.setParent((View)parentForAccessibility);
            }
            final Rect tempRect = this.tempRect;
            obtain.getBoundsInScreen(tempRect);
            accessibilityNodeInfo.setBoundsInScreen(tempRect);
            accessibilityNodeInfo.setVisibleToUser(obtain.isVisibleToUser());
            accessibilityNodeInfo.setPackageName(obtain.getPackageName());
            infoCompat.setClassName(obtain.getClassName());
            infoCompat.setContentDescription(obtain.getContentDescription());
            accessibilityNodeInfo.setEnabled(obtain.isEnabled());
            accessibilityNodeInfo.setFocused(obtain.isFocused());
            accessibilityNodeInfo.setAccessibilityFocused(obtain.isAccessibilityFocused());
            accessibilityNodeInfo.setSelected(obtain.isSelected());
            infoCompat.addActions(obtain.getActions());
            // The copy is recycled only after every field has been read from it; it is not touched
            // afterwards.
            obtain.recycle();
            final ViewGroup viewGroup = (ViewGroup)view;
            // The child list is rebuilt rather than copied, exposing only the children accepted by
            // DrawerLayout.l.
            for (int childCount = viewGroup.getChildCount(), i = 0; i < childCount; ++i) {
                final View child = viewGroup.getChildAt(i);
                if (DrawerLayout.l(child)) {
                    accessibilityNodeInfo.addChild(child);
                }
            }
        }
        // This runs on both branches: the layout never reports focus and loses the actions held by
        // AccessibilityActionConstants.first and second.
        infoCompat.setClassName("androidx.drawerlayout.widget.DrawerLayout");
        accessibilityNodeInfo.setFocusable(false);
        accessibilityNodeInfo.setFocused(false);
        accessibilityNodeInfo.removeAction((AccessibilityNodeInfo.AccessibilityAction)AccessibilityActionConstants.first.action);
        accessibilityNodeInfo.removeAction((AccessibilityNodeInfo.AccessibilityAction)AccessibilityActionConstants.second.action);
    }

    @Override
    public final boolean onRequestSendAccessibilityEvent(ViewGroup viewGroup, View view, AccessibilityEvent accessibilityEvent) {
        // Returning false drops an event from a child that fails DrawerLayout.l, unless
        // DrawerLayout.I is set.
        if (DrawerLayout.I || DrawerLayout.l(view)) {
            return this.delegate.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
        }
        return false;
    }
}
