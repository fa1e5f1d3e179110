/*
 * Casts the preference and its new value according to kind. It then stores the value in
 * HomeSettings, sends it through the IPC connector or notifier, or updates the theme, the accent
 * summary or the notification channels. The returned Boolean reports whether the value was
 * accepted. Kinds 0, 2 and 5 and the default branch always accept, while 1, 3, 4 and 6 first check
 * the value against an allowed set. The lateinit fragment fields ipcClientMain,
 * notificationChannelManager and notifierMain throw if they are read before being set.
 */
package app.home2;

import android.app.Activity;
import android.app.NotificationManager;
import android.os.Build;
import android.os.Handler;

import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import tint.TintSupplier;
import app.helpers2.AppUtils;
import app.ipc.NlsIpcConnector;
import app.notification.NapNotifier;
import app.compat.AppUtilsKt;
import app.rules.store.SettingsUpdateAction;
import app.settings.HomeSettings;
import app.tabs.NotificationChannelHelper;
import app.tabs.NotificationChannelType;
import app.ui.base.CallbackRunner;
import app.ui.base.ToolbarActivity;
import io.leao.nap.fragment.regular.PreferenceSettingsFragment;
import io.leao.nap.preference.accent_color.ButtonAccentColorDialogPreference;
import swipe.DateFormatStyle;

// Handles the value change of one settings preference, chosen by kind.
public final class PreferenceChangeHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
   /**
    * Selects the switch branch in invoke: 0 through 6 each have their own case, and any other
    * value falls through to the default switch handler.
    */
   public final int kind;
   public final PreferenceSettingsFragment fragment;

   public PreferenceChangeHandler(PreferenceSettingsFragment fragment, int kind) {
      super(2);
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      ToolbarActivity toolbarActivity = null;
      // Starts true and is reused by several cases, either as the accept result or as an enabled
      // state.
      boolean valid = true;
      PreferenceSettingsFragment fragment = this.fragment;
      switch (this.kind) {
         case 0: {
            Preference preference = (Preference) first;
            boolean enabled = (Boolean) second;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preference, "preference");
            fragment.getHomeSettings().enabled = enabled;
            return Boolean.TRUE;
         }
         case 1: {
            Preference preference = (Preference) first;
            int mode = ((Number) second).intValue();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preference, "preference");
            boolean validMode;
            // Accepts only 0 to 3; for example, 4 returns false without touching the settings or
            // the summary.
            if (mode != 0 && mode != 1 && mode != 2 && mode != 3) {
               validMode = false;
            } else {
               validMode = true;
            }

            if (validMode) {
               fragment.getHomeSettings().selectedIndex = mode;
               int summaryResId;
               // Each of modes 1, 2 and 3 has its own summary string, and mode 0 falls through to
               // the remaining one.
               if (mode != 1) {
                  if (mode != 2) {
                     if (mode != 3) {
                        summaryResId = 2131886646;
                     } else {
                        summaryResId = 2131886645;
                     }
                  } else {
                     summaryResId = 2131886644;
                  }
               } else {
                  summaryResId = 2131886647;
               }

               preference.setSummary(preference.getContext().getString(summaryResId));
               // The dependent preference is disabled only for mode 3; for example, mode 2 leaves
               // valid true and enables it.
               Preference dependent = AppUtilsKt.findPreference(fragment, 2131886639);
               if (dependent != null) {
                  if (mode == 3) {
                     valid = false;
                  }
                  dependent.setEnabled(valid);
               }
            }

            return validMode;
         }
         case 2: {
            SwitchPreferenceCompat preference = (SwitchPreferenceCompat) first;
            boolean checked = (Boolean) second;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preference, "preference");
            NlsIpcConnector ipcClientMain = fragment.ipcClientMain;
            if (ipcClientMain == null) {
               // Kotlin lateinit check: this call always throws, so the following throw null is
               // never reached.
               kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("ipcClientMain");
               throw null;
            }
            // The change is sent as update type 2; the default case uses type 3 for its switch.
            ipcClientMain.runIfConnected(new SettingsUpdateAction(2, checked));
            return Boolean.TRUE;
         }
         case 3: {
            Preference preference = (Preference) first;
            int selectedMode = ((Number) second).intValue();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preference, "preference");
            // Accepts only 0, 2 and 3; for example, 1 is rejected and the theme is left alone.
            if (selectedMode != 0 && selectedMode != 2 && selectedMode != 3) {
               valid = false;
            }

            if (valid) {
               Activity activity = fragment.getActivity();
               // The theme work is posted only when the host is a ToolbarActivity; any other host
               // skips it, but the value is still accepted.
               if (activity instanceof ToolbarActivity) {
                  toolbarActivity = (ToolbarActivity) activity;
               }

               if (toolbarActivity != null) {
                  // Posting through the handler runs the tint update on a later message-loop pass
                  // rather than inside the preference callback.
                  TintSupplier tintSupplier = new TintSupplier(fragment, selectedMode, preference);
                  ((Handler) toolbarActivity.darkThemeState.getValue()).post(new CallbackRunner(tintSupplier, 0));
               }
            }

            return valid;
         }
         case 4: {
            ButtonAccentColorDialogPreference preference = (ButtonAccentColorDialogPreference) first;
            int days = ((Number) second).intValue();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preference, "preference");
            // Only -1, 7, 31, 183 and 365 are accepted; any other value leaves the summary
            // unchanged and rejects the change.
            if (days != -1 && days != 7 && days != 31 && days != 183 && days != 365) {
               valid = false;
            }

            if (valid) {
               fragment.getClass();
               PreferenceSettingsFragment.updateAccentColorSummary(preference, days);
            }

            return valid;
         }
         case 5: {
            SwitchPreferenceCompat preference = (SwitchPreferenceCompat) first;
            boolean visible = (Boolean) second;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preference, "preference");
            // Notification channels exist only from API 26, so on older devices only the notifier
            // update below runs.
            if (26 <= Build.VERSION.SDK_INT) {
               NotificationChannelHelper notificationChannelManager = fragment.notificationChannelManager;
               if (notificationChannelManager == null) {
                  kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("notificationChannelManager");
                  throw null;
               }

               NotificationManager notificationManager = notificationChannelManager.notificationManager;
               // Switching deletes a channel by its fixed id and creates the matching visible or
               // hidden channel type for the new state.
               if (visible) {
                  NotificationChannelType hiddenChannel = NotificationChannelType.ChannelNapSessionHidden;
                  notificationManager.deleteNotificationChannel("4_____key");
                  notificationChannelManager.createChannel(NotificationChannelType.ChannelNapSessionVisible);
               } else {
                  NotificationChannelType hiddenChannel = NotificationChannelType.ChannelNapSessionHidden;
                  notificationManager.deleteNotificationChannel("5_____key");
                  notificationChannelManager.createChannel(NotificationChannelType.ChannelNapSessionHidden);
               }
            }

            NapNotifier notifierMain = fragment.notifierMain;
            if (notifierMain == null) {
               kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("notifierMain");
               throw null;
            }
            // The notifier receives the change as update type 1 on every API level.
            notifierMain.updateNotification(new SettingsUpdateAction(1, visible));
            return Boolean.TRUE;
         }
         case 6: {
            Preference preference = (Preference) first;
            int dayMode = ((Number) second).intValue();
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preference, "preference");
            Integer boxedDayMode = dayMode;
            fragment.getClass();
            // The same int is resolved two ways, by index and by ordinal, into two styles; the
            // change is accepted only if both are members of DateFormatStyle.VALUES.
            DateFormatStyle dayStyle = AppUtils.resolveEnumByIndex(fragment, boxedDayMode);
            DateFormatStyle timeStyle = AppUtils.resolveEnumByOrdinal(fragment, dayMode);
            DateFormatStyle.Companion.getClass();
            DateFormatStyle[] values = DateFormatStyle.VALUES;
            boolean validMode;
            if (kotlin.collections.ArraysKt.contains(values, dayStyle) && kotlin.collections.ArraysKt.contains(values, timeStyle)) {
               validMode = true;
            } else {
               validMode = false;
            }

            if (validMode) {
               HomeSettings settings = fragment.getHomeSettings();
               // Settings are rewritten only when the stored value differs, but the summary below
               // is rebound either way.
               if (settings.swipeActions != dayMode) {
                  settings.swipeActions = dayMode;
                  settings.startSwipeAction = AppUtils.resolveEnumByIndex(settings, dayMode);
                  DateFormatStyle newTimeStyle = settings.endSwipeAction = AppUtils.resolveEnumByOrdinal(settings, dayMode);
                  DateFormatStyle newDayStyle = settings.startSwipeAction;
                  // swipeActionsValid becomes false when the start style is not STAR_ADD and
                  // either style is SNOOZE_ADD. For example, a SNOOZE_ADD start gives false, while
                  // a STAR_ADD start gives true whatever the end style is.
                  if (newDayStyle != DateFormatStyle.STAR_ADD) {
                     DateFormatStyle snoozeAdd = DateFormatStyle.SNOOZE_ADD;
                     if (newDayStyle == snoozeAdd || newTimeStyle == snoozeAdd) {
                        valid = false;
                     }
                  }

                  settings.swipeActionsValid = valid;
               }

               // The summary uses the styles resolved from the fragment, not the ones stored in
               // settings.
               fragment.bindRangeSummary(preference, dayStyle, timeStyle);
            }

            return validMode;
         }
         default: {
            SwitchPreferenceCompat preference = (SwitchPreferenceCompat) first;
            boolean checked = (Boolean) second;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(preference, "preference");
            NlsIpcConnector ipcClientMain = fragment.ipcClientMain;
            if (ipcClientMain == null) {
               kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("ipcClientMain");
               throw null;
            }
            // The change is sent as update type 3.
            ipcClientMain.runIfConnected(new SettingsUpdateAction(3, checked));
            return Boolean.TRUE;
         }
      }
   }
}
