/*
 * Supplies accessibility behaviour for several Material and preference widgets from one delegate
 * class, with kind choosing which type the target is cast to. Kind 0 appends a stored custom
 * action, and kind 1 places a toggle-group button in a collection. Kind 2 sets a calendar hint,
 * kind 3 hands off to a preference list's default item delegate, and kinds 4 and 5 report
 * checkable state. Any other kind adds or runs dismissal for a bottom sheet dialog. Every kind
 * except 3 first fills node info through the platform default delegate and then adjusts it.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import app.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;
import androidx.preference.PreferenceGroupAdapter;
import app.preference.PreferenceListAccessibilityDelegate;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.internal.NavigationMenuItemViews;

public final class WrappedAccessibilityDelegate extends AccessibilityDelegateCompat {

    /** The platform default delegate, as AccessibilityDelegateCompat keeps it (DEFAULT_DELEGATE). */
    private final View.AccessibilityDelegate originalDelegate = new View.AccessibilityDelegate();


    public final int kind;
    public final Object target;

    public WrappedAccessibilityDelegate(int i, Object obj) {
        super();
        kind = i;
        target = obj;
    }

    /**
     * Builds a kind 0 delegate whose action uses id 16, the platform ACTION_CLICK id, labelled
     * with the given string resource.
     */
    public WrappedAccessibilityDelegate(Context context, int resId) {
        super();
        kind = 0;
        target = new AccessibilityActionCompat(16, context.getString(resId));
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        switch (kind) {
            case 4:
                // Only kind 4 adds anything to events: the checked state of its
                // CheckableImageButton.
                super.onInitializeAccessibilityEvent(host, event);
                event.setChecked(((CheckableImageButton) target).isChecked());
                return;
            default:
                super.onInitializeAccessibilityEvent(host, event);
                return;
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        switch (kind) {
            case 0:
                // Standard node info comes first, then the stored action is appended.
                originalDelegate.onInitializeAccessibilityNodeInfo(host, info.unwrap());
                info.addAction((AccessibilityActionCompat) target);
                return;
            case 1:
                AccessibilityNodeInfo nodeInfo = info.unwrap();
                originalDelegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
                int position = 0;
                int collectionItemPosition = -1;
                int count = com.google.android.material.R.style.Widget_MaterialComponents_MaterialButtonToggleGroup;
                MaterialButtonToggleGroup group = (MaterialButtonToggleGroup) target;
                // Counts the visible MaterialButton children before the host to get its column.
                // With children [button, gone button, host], the host gets column 1, and a host
                // that is not a MaterialButton keeps -1.
                if ((host instanceof MaterialButton)) {
                    for (int i = 0; i < group.getChildCount(); i++) {
                        View child = group.getChildAt(i);
                        if (child == host) {
                            collectionItemPosition = position;
                            break;
                        }
                        if (group.getChildAt(i) instanceof MaterialButton && group.getChildAt(i).getVisibility() != View.GONE) {
                            position++;
                        }
                    }
                }
                // Describes the host as one cell in a single-row collection, marked selected when
                // the button is checked.
                AccessibilityNodeInfo.CollectionItemInfo collectionItemInfo =
                        AccessibilityNodeInfo.CollectionItemInfo.obtain(0, 1, collectionItemPosition, 1, false,
                                ((MaterialButton) host).isChecked());
                nodeInfo.setCollectionItemInfo(collectionItemInfo);
                return;
            case 2:
                originalDelegate.onInitializeAccessibilityNodeInfo(host, info.unwrap());
                com.google.android.material.datepicker.MaterialCalendar<?> materialDatePicker =
                        (com.google.android.material.datepicker.MaterialCalendar<?>) target;
                // The hint text depends on whether the calendar's day selector frame is currently
                // visible.
                info.setHintText(materialDatePicker.requireView().findViewById(com.google.android.material.R.id.mtrl_calendar_day_selector_frame).getVisibility() == View.VISIBLE
                                ? materialDatePicker.getString(2131886472)
                                : materialDatePicker.getString(2131886470));
                return;
            case 3:
                PreferenceListAccessibilityDelegate adapter = (PreferenceListAccessibilityDelegate) target;
                // Kind 3 skips the platform delegate and lets the preference list's
                // defaultItemDelegate fill the node.
                adapter.defaultItemDelegate.onInitializeAccessibilityNodeInfo(host, info);
                RecyclerView recyclerView = adapter.recyclerView;
                int position2 = -1;
                if (host.getParent() instanceof RecyclerView) {
                    // The adapter position is looked up only when the host's direct parent is a
                    // RecyclerView; otherwise it stays -1.
                    position2 = ((RecyclerView) host.getParent()).getChildAdapterPosition(host);
                }
                Adapter<?> adapter3 = recyclerView.getAdapter();
                if ((adapter3 instanceof PreferenceGroupAdapter)) {
                    ((PreferenceGroupAdapter) adapter3).getItem(position2);
                    return;
                }
                return;
            case 4:
                originalDelegate.onInitializeAccessibilityNodeInfo(host, info.unwrap());
                CheckableImageButton checkableImageButton = (CheckableImageButton) target;
                // Both checkable and checked come from the button, so the node follows its current
                // state.
                info.unwrap().setCheckable(checkableImageButton.isCheckable());
                info.unwrap().setChecked(checkableImageButton.isChecked());
                return;
            case 5:
                originalDelegate.onInitializeAccessibilityNodeInfo(host, info.unwrap());
                // Only checkability is copied from the menu item view.
                info.unwrap().setCheckable(NavigationMenuItemViews.isCheckable((NavigationMenuItemView) target));
                return;
            default:
                // Every kind not matched above reaches this branch and treats target as a
                // BottomSheetDialog.
                Intrinsics.checkNotNullParameter(host, "host");
                originalDelegate.onInitializeAccessibilityNodeInfo(host, info.unwrap());
                if (((BottomSheetDialog) target).cancelable) {
                    // 1048576 is ACTION_DISMISS. It is offered only while the dialog is
                    // cancelable, and the dismissable flag mirrors that.
                    info.addAction(1048576);
                    info.unwrap().setDismissable(true);
                    return;
                } else {
                    info.unwrap().setDismissable(false);
                    return;
                }
        }
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        switch (kind) {
            case 3:
                // Kind 3 sends every action to the preference list's default item delegate instead
                // of the superclass.
                return ((PreferenceListAccessibilityDelegate) target).defaultItemDelegate
                        .performAccessibilityAction(host, action, args);
            case 6:
                Intrinsics.checkNotNullParameter(host, "host");
                // A dismiss action cancels the dialog and reports success only when the dialog is
                // cancelable; otherwise handling falls to the superclass.
                if (action == 1048576) {
                    BottomSheetDialog sheetDialog = (BottomSheetDialog) target;
                    if (sheetDialog.cancelable) {
                        sheetDialog.cancel();
                        return true;
                    }
                }
                return super.performAccessibilityAction(host, action, args);
            default:
                // Kinds other than 3 and 6 go straight to the superclass, including kinds the
                // node-info path treats as a bottom sheet.
                return super.performAccessibilityAction(host, action, args);
        }
    }
}
