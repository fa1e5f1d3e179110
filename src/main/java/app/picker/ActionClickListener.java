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

import app.ui.TimePresenter;
import app.ui.widget.ClickHandler;
import app.ui2.ItemDetailSheet;
import app.ui2.NapSheetFragment;
import app.ui2.AccentColorPreferenceDialog;
import dialog.ButtonListPreferenceDialog;
import app.premium.DrawerToggle;
import app.compat.AppUtilsKt;
import app.prefs.PreferenceValues;

import java.util.List;

/**
 * Shared click listener; {@code type} selects how the click is handled for {@code target}.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Each value expects a different class for target, and a
     * mismatch fails with ClassCastException on click.
     */
    public final int type;
    /**
     * Cast in onClick to the class that type requires.
     */
    public final Object target;

    public ActionClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        boolean drawerOpen = false;
        BottomSheetBehavior bottomSheetBehavior = null;
        switch (type) {
            case 0:
                DateTimePrinter printer = (DateTimePrinter) target;
                int id = view.getId();
                // Mode is set only for these two view ids. Any other view leaves the mode
                // unchanged but still refreshes the picker below.
                if (id == 2131296429) {
                    printer.setMode(0);
                } else if (id == 2131296431) {
                    printer.setMode(1);
                }
                printer.picker.update();
                return;
            case 1:
                TimePresenter timePresenter = (TimePresenter) target;
                int id2 = view.getId();
                if (id2 == 2131296348) {
                    timePresenter.setPeriod(0);
                    // The period and the time model's AM/PM value are kept in step: both become 0
                    // or both become 1.
                    timePresenter.timeModel.setAmOrPm(0);
                } else if (id2 == 2131296735) {
                    timePresenter.setPeriod(1);
                    timePresenter.timeModel.setAmOrPm(1);
                } else if (id2 == 2131296541) {
                    timePresenter.select(0, true, true);
                } else if (id2 == 2131296639) {
                    timePresenter.select(1, true, true);
                }
                timePresenter.picker.update();
                return;
            case 2:
                com.google.android.material.datepicker.MaterialDatePicker calendarView = (com.google.android.material.datepicker.MaterialDatePicker) target;
                int selector = calendarView.d0;
                // Swaps d0 between 1 and 2. Any other value leaves the view unchanged.
                if (selector == 2) {
                    calendarView.B1(1);
                } else if (selector == 1) {
                    calendarView.B1(2);
                }
                return;
            case 3:
                DrawerToggle toggle = (DrawerToggle) target;
                // With the drawer indicator off, the click goes to the navigation listener if
                // there is one. Otherwise it is ignored.
                if (!toggle.indicatorVisible) {
                    ClickHandler clickHandler = toggle.navigationClickListener;
                    if (clickHandler != null) {
                        clickHandler.onClick(view);
                        return;
                    }
                    return;
                }
                DrawerLayout drawerLayout = toggle.drawerLayout;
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
                // Uses the stored message of whichever of the three views was clicked.
                // Message.obtain copies it, so the stored template can be sent again on a later
                // click. If the view matches none, or its message is null, nothing is sent here.
                Message obtain = (view != controller.i || (message2 = controller.k) == null) ? (view != controller.l || (message = controller.n) == null) ? (view != controller.o || (message3 = controller.q) == null) ? null : Message.obtain(message3) : Message.obtain(message) : Message.obtain(message2);
                if (obtain != null) {
                    obtain.sendToTarget();
                }
                // Sent after any matched message and on every click, even when no message matched.
                controller.F.obtainMessage(1, controller.b).sendToTarget();
                return;
            case 5:
                ((Preference) target).w(view);
                return;
            case 6:
                PopupWindowImageView imageView = (PopupWindowImageView) target;
                PopupImageHolder popupImageHolder = imageView.popupWindow;
                // The popup is dismissed before the child listener runs, so the listener sees it
                // already closed.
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
                ((i.a_2) target).a();
                return;
            case 8:
                Toolbar toolbar = (Toolbar) target;
                k.p1_2 expandedPresenter = toolbar.P;
                // There is nothing to collapse when no presenter or expanded item exists.
                j.o_2 expandedItem = expandedPresenter == null ? null : expandedPresenter.e;
                if (expandedItem != null) {
                    expandedItem.collapseActionView();
                    return;
                }
                return;
            case 9:
                ItemDetailSheet itemDetailSheet = (ItemDetailSheet) target;
                h3.e dialog = (h3.e) itemDetailSheet.getDialog();
                if (dialog != null) {
                    // Stays null when the fragment's dialog is absent, and then C is skipped.
                    bottomSheetBehavior = dialog.n;
                }
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.setState(3);
                    return;
                }
                return;
            case 10:
                NapSheetFragment napSheetFragment = (NapSheetFragment) target;
                h3.e dialog2 = (h3.e) napSheetFragment.getDialog();
                if (dialog2 != null) {
                    bottomSheetBehavior = dialog2.n;
                }
                if (bottomSheetBehavior != null) {
                    bottomSheetBehavior.setState(3);
                    return;
                }
                return;
            case 11:
                CompoundButton button = AccentColorPreferenceDialog.findCompoundButton(view);
                if (button != null) {
                    button.setChecked(true);
                }
                return;
            default:
                if (view != null) {
                    ButtonListPreferenceDialog buttonListPreferenceDialog = (ButtonListPreferenceDialog) target;
                    ViewGroup viewGroup = buttonListPreferenceDialog.buttonContainer;
                    if (viewGroup != null) {
                        int child = viewGroup.indexOfChild(view);
                        int previous = buttonListPreferenceDialog.selectedIndex;
                        // updateSelection runs only when the tapped button differs from the
                        // current one. The value is still persisted again on a repeat tap.
                        if (previous != child) {
                            buttonListPreferenceDialog.selectedIndex = child;
                            buttonListPreferenceDialog.updateSelection(previous, child);
                        }
                        Bundle arguments = AppUtilsKt.getArgumentsOrNull(buttonListPreferenceDialog);
                        // Values are matched to buttons by child index. A missing argument bundle
                        // or list still reaches padList as null.
                        List<Integer> mutableList = arguments != null ? arguments.getIntegerArrayList("21___key") : null;
                        Number number = (Integer) ButtonListPreferenceDialog.padList(mutableList, child).get(child);
                        if (number != null) {
                            int intValue = number.intValue();
                            DialogPreference dialogPreference = buttonListPreferenceDialog.B();
                            // Persisted only when a(...) accepts the value. A null entry skips
                            // persisting but the dialog still reaches A1.
                            if (dialogPreference != null && dialogPreference.a(Integer.valueOf(intValue))) {
                                PreferenceValues.persist(buttonListPreferenceDialog, dialogPreference, intValue);
                            }
                        }
                        buttonListPreferenceDialog.A1(false, false);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
