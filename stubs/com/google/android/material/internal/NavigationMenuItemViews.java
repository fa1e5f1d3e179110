// Stand-in helper: reads NavigationMenuItemView's package-private `checkable` flag (Material keeps it
// package-private), for app.ui.WrappedAccessibilityDelegate kind 5.
package com.google.android.material.internal;

public final class NavigationMenuItemViews {

    private NavigationMenuItemViews() {}

    public static boolean isCheckable(NavigationMenuItemView view) {
        return view.checkable;
    }
}
