/*
 * Builds a dialog body from an inflated layout holding a checkable frame, a checkbox and two text
 * views, wraps them in a LazyHolder, and answers the screen contract's record lookups by passing
 * each Realm query to static helpers. createView must run before onViewCreated, setAccentColor or
 * any view getter, because each of them dereferences the binding that only createView assigns.
 * Confirming the dialog hands a RealmLookupAction for the current item id to the RealmManager and
 * then, when the checkable frame is selected, stores false under "2_key".
 */
package app.ui2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;

import app.actions.ExpandableClickListener;
import app.episodes.ItemList;
import app.episodes.Notification2;
import app.episodes.SnoozeState;
import app.helpers.AppHelpers;
import app.helpers2.NapHelpers;
import app.helpers2.RealmReader;
import app.items.ItemListScreen;
import app.lazy.LazyHolder;
import app.nap.session.RealmManager;
import app.notify.util.NotificationUtils;
import app.compat.AppUtilsKt;
import app.resources.StringResources;
import app.shortcuts.ShortcutHelper;
import tint.TintHelper;
import app.ui.settings.ViewLifecycleCallbacks;
import io.leao.nap.view.CheckableFrameLayout;

import java.util.Collection;
import java.util.List;
import io.realm.Realm;
import io.realm.RealmResults;

public final class CheckboxFragment extends HiltPreferenceFragment implements ViewLifecycleCallbacks, RealmReader, ItemListScreen {
    public static final int DEFAULT_ID = 0;
    /**
     * Returned by getItemAdapter and called directly in onPositiveClick; nothing in this class
     * assigns it, so it has to be set before the dialog is confirmed.
     */
    public RealmManager realmHandler;
    /**
     * Assigned only in createView. The getters cast primary to the root LinearLayout, secondary to
     * the checkable frame, tertiary to the checkbox, and quaternary and payload to text views.
     */
    public LazyHolder binding;
    public SharedPreferences sharedPreferences;
    public final int descriptionRes;
    public final int titleRes;
    public final int hintRes;

    public final int subtitleRes;

    public CheckboxFragment() {
        super();
        // The names do not match the getters: titleRes feeds getTextResId, descriptionRes the
        // positive button, hintRes the negative button and subtitleRes the label. All four are
        // fixed here for the life of the instance.
        titleRes = 2131886294;
        subtitleRes = 2131886293;
        descriptionRes = 2131886295;
        hintRes = 2131886292;
    }

    @Override
    public final SnoozeState loadObject(Realm realm, long id) {
        return ShortcutHelper.findFirstById(realm, id);
    }

    @Override
    public final void onViewCreated(AlertDialog dialog, View view, Bundle savedInstanceState) {
        super.onViewCreated(dialog, view, savedInstanceState);
        // The secondary slot holds the CheckableFrameLayout that createView found; a new listener
        // is attached each time the view is created.
        CheckableFrameLayout checkableFrameLayout = (CheckableFrameLayout) getBinding().getSecondary();
        checkableFrameLayout.setOnClickListener(new ExpandableClickListener());
    }

    @Override
    public final int getTextResId() {
        return titleRes;
    }

    @Override
    public final int getNegativeTextResId() {
        return hintRes;
    }

    @Override
    public final int getPositiveTextResId() {
        return descriptionRes;
    }

    @Override
    public final void onPositiveClick() {
        long itemId = StringResources.getItemId(this);
        Context context = getContext();
        // The lookup itself runs in RealmLookupAction, which receives this fragment, the item id
        // and the context captured now; a null context is passed on as is, while a context that is
        // not a ContextWrapper throws ClassCastException here.
        getItemAdapter().launchWithRealm(new RealmLookupAction(this, itemId, (android.content.ContextWrapper) context));

        // The preference is touched only when the frame is selected, and is only ever set to false
        // here; an unselected frame leaves "2_key" unchanged.
        if (((CheckableFrameLayout) getBinding().getSecondary()).isSelected()) {
            SharedPreferences sharedPreferences = this.sharedPreferences;
            AppUtilsKt.putBooleanPref(sharedPreferences, "2_key", false);
        }
    }

    @Override
    public final int getLabelResId() {
        return subtitleRes;
    }

    @Override
    public final TextView getLabelView() {
        return (TextView) getBinding().getQuaternary();
    }

    @Override
    public final SnoozeState loadList(Realm realm, long id) {
        return ShortcutHelper.findFirstByIdAsync(realm, id);
    }

    @Override
    public final ItemList findFirst(Realm realm, long id) {
        return AppHelpers.findRecordByIdAsync(realm, id);
    }

    public final LazyHolder getBinding() {
        return binding;
    }

    @Override
    public final void showFragment(Notification2 item, androidx.fragment.app.FragmentManager manager, long snoozeTime) {
        ShortcutHelper.showTimerDialog(item, manager, snoozeTime);
    }

    @Override
    public final RealmManager getItemAdapter() {
        RealmManager local = realmHandler;
        return local;

    }

    @Override
    public final View createView(LayoutInflater inflater, androidx.fragment.app.Fragment fragment) {
        View root = inflater.inflate(2131492966, null, false);

        // id always names the child currently being searched for, so when a lookup returns null
        // the fall-through below reports that child; for example a missing checkbox leaves id at
        // android.R.id.checkbox.
        int id = 2131296388;
        CheckableFrameLayout layout = (CheckableFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(root, 2131296388);
        if (layout != null) {
            id = android.R.id.checkbox;
            CheckBox box = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(root, android.R.id.checkbox);
            if (box != null) {
                id = android.R.id.hint;
                TextView hintView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, android.R.id.hint);
                if (hintView != null) {
                    id = android.R.id.message;
                    TextView messageView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(root, android.R.id.message);
                    if (messageView != null) {
                        // The layout's root must be a LinearLayout, or this cast throws
                        // ClassCastException.
                        binding = new LazyHolder((LinearLayout) root, layout, box, hintView, messageView, 2);
                        LinearLayout root2 = (LinearLayout) getBinding().getPrimary();
                        return root2;
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; the message carries the full
        // resource name of the missing view.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final SnoozeState insertAll(Realm realm, Collection items) {
        // The collection must actually be a List, or the cast throws ClassCastException;
        // matchesSbns has the same requirement.
        return StringResources.insertAll(realm, (List) items);
    }

    @Override
    public final void updateItems(List items, Realm realm, boolean clearExisting) {
        AppHelpers.refreshRelatedRecords(this, items, realm, clearExisting);
    }

    @Override
    public final boolean matchesSbns(SnoozeState items, Collection sbnas) {
        return NotificationUtils.matchesSbns(items, (List) sbnas);
    }

    @Override
    public final TextView getTextView() {
        return (TextView) getBinding().getPayload();
    }

    @Override
    public final RealmResults selectListForType(Notification2 sbna) {
        return NotificationUtils.selectListForType(sbna);
    }

    @Override
    public final void setAccentColor(int color) {
        super.setAccentColor(color);
        CheckBox checkBox = (CheckBox) getBinding().getTertiary();
        // The checkbox is tinted after the base class applies the color, so it follows every
        // accent change made through this method.
        TintHelper.setButtonTint(this, checkBox, color);
    }

    @Override
    public final Notification2 getRow(Realm realm, long id) {
        return NapHelpers.findItemById(realm, id);
    }

    @Override
    public final ItemList findLast(Realm realm, long id) {
        return AppHelpers.findRecordById(realm, id);
    }
}
