/*
 * Routes a click to one of many unrelated targets: the kind passed at construction picks a branch
 * of onClick, and target is cast to the type that branch expects. Most branches forward the click
 * to a listener or callback held by the target and do nothing when that is null. Others open
 * system settings screens, cancel a bottom sheet, toggle feed chip filters, clear or unmask a text
 * field, or start a service. No state is shared beyond the two final fields.
 */
package app.ui.widget;

import app.adapter.BaseSbnaAdapter;
import app.adapter.InterruptionModeAdapter;
import app.bottomsheet.BottomSheetDialog;
import app.compat.TextUtilsKt;
import app.holder.AccentItemViewHolder;
import app.home2.HiltInjectedPreferenceFragment;
import app.home2.HiltNapSchedulerBase;
import app.home2.SettingsPreferenceListener;
import app.layout.ViewDelegate;
import app.menu.MenuAction;
import app.tabs3.Tab;
import app.tabs3.TabTitle;
import app.ui.base.NotificationPermissionActivity;
import app.ui2.FeedEditorDialogFragment;
import app.ui2.SearchDialogFragment;
import app.ui2.SearchFragmentListener;
import app.resources.StringResources;
import feed.OnFeedChipSelectedListener;
import app.widget.Marker;

import com.google.android.material.datepicker.k_2;

import io.leao.nap.activity.HomeActivity;
import io.leao.nap.fragment.regular.NapSchedulerListFragment;
import io.leao.nap.preference.accent_color.ButtonAccentColorDialogPreference;
import io.leao.nap.preference.accent_color.ButtonAccentColorPreference;
import io.leao.nap.service.main.nap_scheduler.NapSchedulerForegroundMessageService;
import io.leao.nap.view.SelectionLinearLayout;
import io.leao.nap.view.feed.FeedChipLayout;
import io.leao.nap.view.feed.FeedChipTextView;
import io.leao.nap.view.feed.FeedIconImageView;
import io.leao.nap.view.feed.FeedIconLayout;

import o2.d_2;
import o2.j_2;
import o2.u_2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public final class ClickHandler implements View.OnClickListener {

  /**
   * Selects the branch in onClick; values 0 to 13 have their own case, and any other value falls
   * to the default branch.
   */
  public final int kind;
  /**
   * Must be an instance of the type the chosen branch casts to, or onClick throws
   * ClassCastException.
   */
  public final Object target;

  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0:
        ButtonAccentColorDialogPreference dialogPreference = (ButtonAccentColorDialogPreference) target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialogPreference, "this$0");
        // The click is handed on only when a listener is attached; otherwise it is dropped.
        SettingsPreferenceListener dialogListener = dialogPreference.dialogBinding;
        if (dialogListener != null) {
            dialogListener.onDialogPreferenceClick(dialogPreference);
            return;
        }

        return;
      case 1:
        ButtonAccentColorPreference accentPreference = (ButtonAccentColorPreference) target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accentPreference, "this$0");
        // Same forwarding as case 0, through colorSource instead of dialogBinding.
        SettingsPreferenceListener colorListener = accentPreference.colorSource;
        if (colorListener != null) {
            colorListener.onDialogPreferenceClick(accentPreference);
            return;
        }

        return;
      case 2:
        int homeFlags = HomeActivity.DEFAULT_FLAGS;
        HomeActivity homeActivity = (HomeActivity) target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(homeActivity, "this$0");
        MenuAction menuAction = homeActivity.getViewModel().adCallback;
        // A missing adCallback leaves the click without effect.
        if (menuAction != null) {
            menuAction.perform();
            return;
        }

        return;
      case 3:
        NotificationPermissionActivity permissionActivity = (NotificationPermissionActivity) target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(permissionActivity, "this$0");
        Intent settingsIntent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
        settingsIntent.addFlags(0x10000000);
        // Below API 26 the settings screen gets the package name and uid through the app_package
        // and app_uid extras; from 26 on, only the package name is passed, through the platform's
        // app package extra.
        if (Build.VERSION.SDK_INT < 26) {
            settingsIntent.putExtra("app_package", permissionActivity.getPackageName());
            settingsIntent.putExtra("app_uid", permissionActivity.getApplicationInfo().uid);
        } else {
            settingsIntent.putExtra("android.provider.extra.APP_PACKAGE", permissionActivity.getPackageName());
        }

        permissionActivity.startActivity(settingsIntent);
        return;
      case 4:
        InterruptionModeAdapter interruptionAdapter = (InterruptionModeAdapter) target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(interruptionAdapter, "this$0");
        HiltInjectedPreferenceFragment callback = interruptionAdapter.callback;
        if (callback != null) {
            // Needs the fragment attached to a context; a missing callback or context does
            // nothing.
            Context settingsContext = callback.getContext();
            if (settingsContext != null) {
                // Tries the priority-only Do Not Disturb screen first, falls back to the general
                // Do Not Disturb settings when no activity handles it, and shows a short toast if
                // neither exists.
                try {
                    settingsContext.startActivity(new Intent("android.settings.ZEN_MODE_PRIORITY_SETTINGS"));
                    return;
                } catch (ActivityNotFoundException priorityNotFound) {
                    try {
                        settingsContext.startActivity(new Intent("android.settings.ZEN_MODE_SETTINGS"));
                        return;
                    } catch (ActivityNotFoundException zenNotFound) {
                        TextUtilsKt.showShortToast(settingsContext, 2131886485);
                    }
                }
            }
        }

        return;
      case 5:
        AccentItemViewHolder accentHolder = (AccentItemViewHolder) target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(accentHolder, "this$0");
        // Forwards to the adapter's onItemClicked; a holder without an adapter ignores the click.
        BaseSbnaAdapter adapter = accentHolder.adapter;
        if (adapter != null) {
            adapter.onItemClicked();
            return;
        }

        return;
      case 6:
        ((k_2) target).F1();
        throw null;
      case 7:
        BottomSheetDialog sheetDialog = (BottomSheetDialog) target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sheetDialog, "this$0");
        // Only a cancelable dialog that is showing can be dismissed by this click.
        if (sheetDialog.cancelable && sheetDialog.isShowing()) {
            // Reads the theme's windowCloseOnTouchOutside once, defaulting to true, and caches it
            // with canceledOnTouchOutsideSet so later clicks skip the lookup; the TypedArray is
            // recycled after reading.
            if (!sheetDialog.canceledOnTouchOutsideSet) {
                TypedArray attributes = sheetDialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(attributes, "obtainStyledAttributes(...)");
                sheetDialog.canceledOnTouchOutside = attributes.getBoolean(0, true);
                attributes.recycle();
                sheetDialog.canceledOnTouchOutsideSet = true;
            }

            if (sheetDialog.canceledOnTouchOutside) {
                sheetDialog.cancel();
            }
        }

        return;
      case 8:
        int selectionNone = SelectionLinearLayout.NONE;
        SelectionLinearLayout selectionLayout = (SelectionLinearLayout) target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectionLayout, "this$0");
        // Requires the listener to be a ViewDelegate wrapping a SearchDialogFragment; the clicked
        // child's view id is what gets selected in that fragment's view model.
        Marker childClickListener = selectionLayout.onChildClickListener;
        if (childClickListener != null) {
            kotlin.jvm.internal.Intrinsics.checkNotNull(view);
            ((SearchDialogFragment) ((ViewDelegate) childClickListener).wrapped).getViewModel().selectItem(view.getId());
            return;
        }

        return;
      case 9:
        int chipDefaultIndex = FeedChipLayout.DEFAULT_INDEX;
        FeedChipLayout chipLayout = (FeedChipLayout) target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chipLayout, "this$0");
        // Only chip children are handled; indexOfChild gives -1 for a view that is not a direct
        // child, which the range check rejects.
        if (view instanceof FeedChipTextView) {
            int childIndex = chipLayout.indexOfChild(view);
            if (childIndex >= 0 && childIndex < chipLayout.getChildCount()) {
                Integer selectedIndex = chipLayout.getSelectedIndex();
                // Clicking a chip other than the selected one, or any chip when none is selected,
                // selects it and filters by the chip's tab category and text; clicking the
                // selected chip again falls through to deselection below.
                if (selectedIndex == null || selectedIndex != childIndex) {
                    chipLayout.setSelectedIndex(Integer.valueOf(childIndex));
                    OnFeedChipSelectedListener selectListener = chipLayout.onFeedChipSelectedListener;
                    if (selectListener != null) {
                        FeedChipTextView chipView = (FeedChipTextView) view;
                        SearchFragmentListener searchListener = (SearchFragmentListener) selectListener;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(chipView, "feedChipView");
                        TabTitle feedChip = chipView.getFeedChip();
                        // A chip without a TabTitle filters under the category of Tab.DEFAULT.
                        Tab tab = feedChip != null ? feedChip.tab : Tab.DEFAULT;

                        String chipText = chipView.getText().toString();
                        int categoryId = tab.categoryId;
                        searchListener.fragment.getViewModel().applyFilter(categoryId, chipText);
                        return;
                    }

                    return;
                }

                // Deselection clears the selected index and re-applies the filter with category 3
                // and the view model's current filter name.
                chipLayout.setSelectedIndex(null);
                OnFeedChipSelectedListener deselectListener = chipLayout.onFeedChipSelectedListener;
                if (deselectListener != null) {
                    FeedChipTextView deselectedChipView = (FeedChipTextView) view;
                    SearchFragmentListener deselectSearchListener = (SearchFragmentListener) deselectListener;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deselectedChipView, "feedChipView");
                    app.tabs3.TabResolver tabCompanion = Tab.Companion;
                    FeedEditorDialogFragment editorFragment = deselectSearchListener.fragment;
                    String query = editorFragment.getViewModel().arguments.filter.name;
                    String deselectedChipText = deselectedChipView.getText().toString();
                    String trimmedQuery;
                    // A null name stays null through both steps, so the comparison below is false
                    // and null is passed on unchanged.
                    if (query != null) {
                        trimmedQuery = query.toString();
                        if (trimmedQuery != null) {
                            trimmedQuery = kotlin.text.StringsKt.trim(trimmedQuery).toString();
                        } else {
                            trimmedQuery = null;
                        }
                    } else {
                        trimmedQuery = null;
                    }

                    // If the query, after kotlin.text.StringsKt.trim, equals the deselected chip's text, the filter
                    // is applied with a null query. Otherwise the untouched query is passed on.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(trimmedQuery, deselectedChipText)) {
                        // For example, a name of "  News " and a chip reading "News" trim to equal
                        // strings, so the filter is applied with null.
                        query = null;
                    }

                    editorFragment.getViewModel().applyFilter(3, query);
                }
            }
        }

        return;
      case 10:
        int iconDefaultIndex = FeedIconLayout.DEFAULT_INDEX;
        FeedIconLayout iconLayout = (FeedIconLayout) target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iconLayout, "this$0");
        FeedIconImageView iconView;
        // Views other than FeedIconImageView are ignored; for an icon view the click only reads
        // its feed icon and discards the result.
        if (view instanceof FeedIconImageView) {
            iconView = (FeedIconImageView) view;
        } else {
            iconView = null;
        }

        if (iconView == null) {
            return;
        }

        iconView.getFeedIcon();
        return;
      case 11:
        d_2 clearTextDelegate = (d_2) target;
        // With an EditText present, its Editable is emptied in place and then q is called; a null
        // EditText skips both.
        EditText clearInput = clearTextDelegate.i;
        if (clearInput != null) {
            Editable inputText = clearInput.getText();
            if (inputText != null) {
                inputText.clear();
            }

            clearTextDelegate.q();
            return;
        }

        return;
      case 12:
        j_2 dropdownDelegate = (j_2) target;
        dropdownDelegate.u();
        return;
      case 13:
        u_2 passwordDelegate = (u_2) target;
        TextView passwordField = passwordDelegate.f;
        if (passwordField != null) {
            // The cursor position is read before the transformation is swapped and restored
            // afterwards; a negative value, meaning no selection, is not restored.
            int selectionEnd = passwordField.getSelectionEnd();
            passwordField = passwordDelegate.f;
            // Toggles between masked and plain text: an active PasswordTransformationMethod is
            // removed, and anything else, including none, is replaced by it.
            if (passwordField != null && passwordField.getTransformationMethod() instanceof PasswordTransformationMethod) {
                passwordDelegate.f.setTransformationMethod(null);
            } else {
                passwordDelegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            if (selectionEnd >= 0) {
                passwordDelegate.f.setSelection(selectionEnd);
            }

            passwordDelegate.q();
            return;
        }

        return;
      default:
        // Starts the service from StringResources.createIntent when the fragment has a context; a
        // detached fragment ignores the click.
        HiltNapSchedulerBase schedulerFragment = (NapSchedulerListFragment) target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(schedulerFragment, "this$0");
        Context schedulerContext = schedulerFragment.getContext();
        if (schedulerContext != null) {
            int notificationId = NapSchedulerForegroundMessageService.NOTIFICATION_ID;
            schedulerContext.startService(StringResources.createIntent(schedulerContext, -1L, 1, null));
            return;
        }

    }
  }

  /**
   * Nothing is checked here; a mismatched kind and target only fails once onClick casts target.
   */
  public ClickHandler(int kind, Object target) {
    super();
    this.kind = kind;
    this.target = target;
  }
}
