/*
 * Bridges an AccessibilityHelper's virtual views to the accessibility framework. Node info is
 * copied from the helper's virtual node, and focus lookups read the helper's two focus ids.
 * Actions go to the host view, move keyboard or accessibility focus, or fall through to the
 * helper. Integer.MIN_VALUE in a focus id means no node holds that focus.
 */
package ui.accessibility;

import app.accessibility.NodeInfoWrapper;
import app.tabs2.ViewCompatAccessibility;
import app.work.CodecCache;

import android.os.Bundle;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Exposes the virtual views of an {@link AccessibilityHelper} as accessibility
 * nodes and dispatches focus changes and actions to them.
 */
public final class AccessNodeProvider extends CodecCache {

    public final AccessibilityHelper host;

    public AccessNodeProvider(AccessibilityHelper host) { super(11); this.host = host; }

    @Override
    public final NodeInfoWrapper createNodeInfo(int vid) {
        // obtain(info) returns a copy, so the caller owns the wrapped node rather than the
        // helper's stored one.
        return new NodeInfoWrapper(
                AccessibilityNodeInfo.obtain(host.getVirtualNode(vid).nodeInfo));
    }

    @Override
    public final NodeInfoWrapper findFocus(int kind) {
        // kind 2 selects accessibility focus and any other kind selects keyboard focus; with no
        // node focused, the result is null.
        int id = kind == 2 ? host.accessibilityFocusedId : host.keyboardFocusedId;
        if (id == Integer.MIN_VALUE) return null;
        return createNodeInfo(id);
    }

    @Override
    public final boolean performAction(int vid, int action, Bundle args) {
        boolean handled;

        // Id -1 stands for the host view itself, so the action is performed on the real view
        // rather than a virtual node.
        if (vid == -1) {
            handled = ViewCompatAccessibility.performAccessibilityAction(
                    host.hostView, action, args);
        } else if (action == 1) {   // ACTION_FOCUS
            handled = host.requestKeyboardFocus(vid);
        } else if (action == 2) {   // ACTION_CLEAR_FOCUS
            handled = host.clearKeyboardFocus(vid);
        } else if (action == 64) {  // ACTION_ACCESSIBILITY_FOCUS
            AccessibilityManager m = host.accessibilityManager;
            // Focus moves only while touch exploration is on and the node isn't already focused;
            // otherwise the result is false. The old node is unfocused first, with a redraw and
            // event, before the new one is focused, so at most one virtual node holds
            // accessibility focus.
            if (m.isEnabled() && m.isTouchExplorationEnabled()
                    && host.accessibilityFocusedId != vid) {
                int previous = host.accessibilityFocusedId;
                if (previous != Integer.MIN_VALUE) {
                    host.accessibilityFocusedId = Integer.MIN_VALUE;
                    host.hostView.invalidate();
                    host.sendEventForVirtualView(previous, 65536);
                }
                host.accessibilityFocusedId = vid;
                host.hostView.invalidate();
                host.sendEventForVirtualView(vid, 32768);
                handled = true;
            } else {
                handled = false;
            }
        } else if (action == 128) { // ACTION_CLEAR_ACCESSIBILITY_FOCUS
            // Clearing succeeds only for the node that currently holds accessibility focus; any
            // other id returns false.
            if (host.accessibilityFocusedId == vid) {
                host.accessibilityFocusedId = Integer.MIN_VALUE;
                host.hostView.invalidate();
                host.sendEventForVirtualView(vid, 65536);
                handled = true;
            } else {
                handled = false;
            }
        } else {
            // Every other action id is left to the helper's own handling.
            handled = host.performVirtualAction(vid, action);
        }
        return handled;
    }
}
