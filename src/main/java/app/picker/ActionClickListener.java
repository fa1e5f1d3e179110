/*
 * Routes clicks from many widgets through one View.OnClickListener: the constructor stores an
 * integer type and a target object, and onClick switches on type, casts target to the class that
 * case expects, and acts on it with the clicked view. A listener must be built with a target of
 * the class its type expects, or the cast in onClick throws ClassCastException. The cases cover
 * date and time picker modes, drawer toggling, message dispatch, preference clicks, popup
 * dismissal, action mode and toolbar collapse, bottom sheet state, and checking a button. Any type
 * outside 0 to 11 falls to the default branch, which stores a button-list preference choice and
 * dismisses its dialog.
 */
package app.picker;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.preference.DialogPreference;
import androidx.preference.Preference;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import io.leao.nap.view.PopupWindowImageView;

import app.widget.ViewCallback;
import app.widget.PopupImageHolder;

import timepicker.TimePickerDelegate;
import io.melnolor.datetimepicker.date.DatePicker;
import app.ui.widget.ClickHandler;
import app.ui2.ItemDetailSheet;
import app.ui2.NapSheetFragment;
import app.ui2.AccentColorPreferenceDialog;
import dialog.ButtonListPreferenceDialog;
import app.premium.DrawerToggle;
import app.compat.AppUtilsKt;
import app.helpers.AppHelpers;
import app.bottomsheet.BottomSheetDialog;
import androidx.preference.PreferenceAccess;
import com.google.android.material.datepicker.MaterialCalendars;
import java.util.ArrayList;

import java.util.List;

/**
 * Shared click listener; {@code type} selects how the click is handled for {@code target}.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; values 0 to 11 have their own case, and every other value,
     * negatives included, takes the default branch.
     */
    public final int type;
    /**
     * Must be an instance of the class its type's case casts to; onClick casts and dereferences it
     * without a null check.
     */
    public final Object target;

    public ActionClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Declared outside the switch and used by cases 3, 9 and 10; each of those cases sets the
        // value it reads before reading it.
        boolean drawerOpen = false;
        BottomSheetBehavior bottomSheetBehavior = null;
        switch (type) {
            case 0:
                DatePicker printer = (DatePicker) target;
                int id = view.getId();
                // Mode is set only for these two view ids. Any other view leaves the mode
                // unchanged but still gives haptic feedback below.
                if (id == 2131296429) {
                    printer.setMode(0);
                } else if (id == 2131296431) {
                    printer.setMode(1);
                }
                printer.performHaptic();
                return;
            case 1:
                TimePickerDelegate timePresenter = (TimePickerDelegate) target;
                int id2 = view.getId();
                // The first two ids set the period and pass the same value, 0 or 1, to the radial
                // view; the next two call select with index 0 or 1. Haptic feedback runs for every
                // click, whether or not the id matched.
                if (id2 == 2131296348) {
                    timePresenter.setPeriod(0);
                    timePresenter.radialTimePickerView.setAmOrPm(0);
                } else if (id2 == 2131296735) {
                    timePresenter.setPeriod(1);
                    timePresenter.radialTimePickerView.setAmOrPm(1);
                } else if (id2 == 2131296541) {
                    timePresenter.select(0, true, true);
                } else if (id2 == 2131296639) {
                    timePresenter.select(1, true, true);
                }
                timePresenter.delegator.performHaptic();
                return;
            case 2:
                com.google.android.material.datepicker.MaterialCalendar<?> calendarView = (com.google.android.material.datepicker.MaterialCalendar<?>) target;
                // Visible day selector frame maps to 1 and anything else to 2, and each branch
                // passes the other value to setSelector, so each click flips between the two.
                // Example: frame visible gives 1, and setSelector receives 2.
                int selector = calendarView.requireView().findViewById(com.google.android.material.R.id.mtrl_calendar_day_selector_frame).getVisibility() == View.VISIBLE ? 1 : 2;
                if (selector == 2) {
                    MaterialCalendars.setSelector(calendarView, 1);
                } else if (selector == 1) {
                    MaterialCalendars.setSelector(calendarView, 2);
                }
                return;
            case 3:
                DrawerToggle toggle = (DrawerToggle) target;
                // While the indicator is hidden, the click goes to the navigation click handler if
                // one is set, and the drawer is not touched.
                if (!toggle.indicatorVisible) {
                    ClickHandler clickHandler = toggle.navigationClickListener;
                    if (clickHandler != null) {
                        clickHandler.onClick(view);
                        return;
                    }
                    return;
                }
                DrawerLayout drawerLayout = toggle.drawerLayout;
                // Both the lock mode and the visibility of the 8388611 edge are read first,
                // because the branches below depend on both.
                int lockMode = drawerLayout.getDrawerLockMode(8388611);
                if (drawerLayout.isDrawerVisible(8388611)) {
                    drawerOpen = true;
                }
                // An open drawer is closed unless lockMode is 2. openDrawer is reached only when the
                // drawer is closed, or open with lockMode 2, and never when lockMode is 1.
                if (drawerOpen && lockMode != 2) {
                    drawerLayout.closeDrawer(8388611);
                    return;
                }
                if (lockMode != 1) {
                    drawerLayout.openDrawer(8388611);
                    return;
                }
                return;
            case 4:
                d.j_2 controller = (d.j_2) target;
                Message message;
                Message message2;
                Message message3;
                // Picks the stored message for the matching view: view i uses k, view l uses n,
                // view o uses q. Message.obtain makes a copy, so sending it leaves the stored
                // message intact for later clicks. If no view matches or the matched message is
                // null, nothing is sent here.
                Message obtain = (view != controller.i || (message2 = controller.k) == null) ? (view != controller.l || (message = controller.n) == null) ? (view != controller.o || (message3 = controller.q) == null) ? null : Message.obtain(message3) : Message.obtain(message) : Message.obtain(message2);
                if (obtain != null) {
                    obtain.sendToTarget();
                }
                // Sent on every click in this case, after any matched message, with what set to 1
                // and b as its object.
                controller.F.obtainMessage(1, controller.b).sendToTarget();
                return;
            case 5:
                PreferenceAccess.performClick((Preference) target, view);
                return;
            case 6:
                PopupWindowImageView imageView = (PopupWindowImageView) target;
                PopupImageHolder popupImageHolder = imageView.popupWindow;
                // Dismisses the popup first if it is showing, then hands the clicked view to the
                // child click listener if one is set; a missing popup or listener skips only its
                // own step.
                if (popupImageHolder != null && popupImageHolder.isShowing()) {
                    popupImageHolder.dismiss();
                }
                ViewCallback onPopupListChildClickListener = imageView.getOnPopupListChildClickListener();
                if (onPopupListChildClickListener != null) {
                    onPopupListChildClickListener.accept(view);
                    return;
                }
                return;
            case 7:
                ((androidx.appcompat.view.ActionMode) target).finish();
                return;
            case 8:
                Toolbar toolbar = (Toolbar) target;
                // Collapses the action view only when one is expanded; otherwise the click has no
                // effect.
                boolean hasExpanded = toolbar.hasExpandedActionView();
                Toolbar expandedItem = hasExpanded ? toolbar : null;
                if (expandedItem != null) {
                    expandedItem.collapseActionView();
                    return;
                }
                return;
            case 9:
                ItemDetailSheet itemDetailSheet = (ItemDetailSheet) target;
                // The cast requires the fragment's dialog to be a BottomSheetDialog; its behavior
                // is then set to state 3.
                BottomSheetDialog dialog = (BottomSheetDialog) itemDetailSheet.getDialog();
                if (dialog != null) {
                    // Stays null when the fragment's dialog is absent, and then setState is skipped.
                    bottomSheetBehavior = dialog.behavior;
                }
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.setState(3);
                    return;
                }
                return;
            case 10:
                NapSheetFragment napSheetFragment = (NapSheetFragment) target;
                // Same handling as case 9 for another sheet fragment: when its dialog and behavior
                // are present, the behavior is set to state 3.
                BottomSheetDialog dialog2 = (BottomSheetDialog) napSheetFragment.getDialog();
                if (dialog2 != null) {
                    bottomSheetBehavior = dialog2.behavior;
                }
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.setState(3);
                    return;
                }
                return;
            case 11:
                // Finds the compound button for the clicked view and checks it; if none is found
                // the click is ignored.
                CompoundButton button = AccentColorPreferenceDialog.findButton(view);
                if (button != null) {
                    button.setChecked(true);
                }
                return;
            default:
                // A null view, or a dialog with no button container, ends the click with no change
                // and no dismissal.
                if (view != null) {
                    ButtonListPreferenceDialog buttonListPreferenceDialog = (ButtonListPreferenceDialog) target;
                    ViewGroup viewGroup = buttonListPreferenceDialog.getButtonContainer();
                    if (viewGroup != null) {
                        // The clicked view's index in the container becomes the new selection;
                        // indexOfChild returns -1 when the view is not a direct child.
                        int child = viewGroup.indexOfChild(view);
                        int previous = buttonListPreferenceDialog.getSelectedIndex();
                        // Selection changes only when the index differs, so clicking the already
                        // selected button skips updateSelection but still persists and dismisses
                        // below.
                        if (previous != child) {
                            buttonListPreferenceDialog.setSelectedIndex(child);
                            buttonListPreferenceDialog.updateSelection(previous, child);
                        }
                        Bundle arguments = AppUtilsKt.getArgumentsOrNull(buttonListPreferenceDialog);
                        // Stored integer values are read from the dialog arguments under this key;
                        // with no arguments the list stays null.
                        ArrayList<Integer> mutableList = arguments != null ? arguments.getIntegerArrayList("21___key") : null;
                        // padList receives the list and the index, and get(child) reads the entry
                        // to persist from its result. Example: clicking the third button gives
                        // child 2 and reads the value at index 2.
                        Number number = (Integer) ButtonListPreferenceDialog.padList(mutableList, child).get(child);
                        if (number != null) {
                            int intValue = number.intValue();
                            DialogPreference dialogPreference = buttonListPreferenceDialog.getDialogPreference();
                            // Persisted only when callChangeListener accepts the value. A null entry skips
                            // persisting but the dialog is still dismissed.
                            if (dialogPreference != null && dialogPreference.callChangeListener(Integer.valueOf(intValue))) {
                                AppHelpers.persistPreferenceValue(buttonListPreferenceDialog, dialogPreference, intValue);
                            }
                        }
                        // Dismisses after every click that found a container, whether or not a
                        // value was persisted.
                        buttonListPreferenceDialog.dismiss();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
