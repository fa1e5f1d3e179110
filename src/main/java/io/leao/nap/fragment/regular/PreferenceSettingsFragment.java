/*
 * Builds a settings screen from a preference resource that stores its values in one named
 * SharedPreferences file. onCreatePreferences inflates the screen and sets up each preference it
 * finds: listeners, titles and summaries drawn from stored values, premium state and home
 * settings. A MainViewModel is created lazily and shared by all three entry points.
 * onCreatePreferences subscribes the icon-list preference to the view model's updates,
 * onViewCreated stores callbacks into the view model that call SettingsCoordinator methods, and
 * onDisplayPreferenceDialog builds argument-carrying dialogs or, for the icon list, invokes one of
 * those callbacks.
 */
package io.leao.nap.fragment.regular;


import app.tabs.NotificationChannelHelper;

import app.data.ActionWrapper;

import app.notification.NapNotifier;

import androidx.lifecycle.ViewModelLazy;

import app.home2.PreferenceChangeAdapter;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

import app.instance.NapAppHolder;

import app.settings.HomeSettings;

import app.helpers2.AppUtils;

import swipe.IntResolver;
import swipe.DateFormatStyle;

import kotlin.Lazy;

import kotlin.collections.CollectionsKt;

import app.home.SettingsCoordinator;
import app.home.HomeTaskBlock;

import app.menu.MenuAction;

import callbacks.TabOpenCallback;
import callbacks.TabOpenFunction;

import app.billing.BillingManager;
import app.billing.PremiumState;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.SwitchPreferenceCompat;

import androidx.preference.PreferenceManager;

import app.layout.ViewDelegate;

import app.drawable.ScaleSpec;

import app.viewmodel5.MainViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import io.leao.nap.preference.FeedbackPreference;
import io.leao.nap.preference.NapplicationIconListPreference;
import io.leao.nap.preference.accent_color.ButtonAccentColorDialogPreference;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Locale;

import kotlinx.coroutines.flow.FlowKt;

import app.datetime.DateTextFormatter;

import app.compat.FragmentUtils;

import kotlinx.coroutines.flow.Flow;

import app.ui2.AccentColorPreferenceDialog;
import kotlin.jvm.functions.Function1;
import app.ui2.DialogDefaults;
import app.ui2.ViewModelOwnerLambda;

import app.home2.HiltPreferenceSettingsBase;
import app.home2.IconListSyncCoroutine;
import app.home2.PreferenceChangeHandler;
import app.home2.ProviderSwitch;
import app.home2.SettingsPreferenceListener;

import app.ipc.NlsIpcConnector;

public final class PreferenceSettingsFragment extends HiltPreferenceSettingsBase implements IntResolver {
    /**
     * Each of the fields read in this class goes through a null check that throws
     * UninitializedPropertyAccessException. They must therefore be assigned before
     * onCreatePreferences or onViewCreated reads them.
     */
    public DateTextFormatter dateTimePrinter;
    public HomeSettings homeSettings;
    public NlsIpcConnector ipcClientMain;
    public NotificationChannelHelper notificationChannelManager;
    public NapNotifier notifierMain;
    public BillingManager premiumBillingManager;
    public SettingsCoordinator settingsCoordinator;
    public ScaleSpec napplicationListSettings;
    /**
     * ViewModelLazy creates or fetches the MainViewModel only on the first getValue, so building
     * the fragment does not touch the view model. Every later getViewModel call returns the same
     * instance.
     */
    public final ViewModelLazy viewModelDelegate;

    public PreferenceSettingsFragment() {
        // The store owner is wrapped in a lazy value, so it is resolved only when the view model
        // is first requested. The androidx ViewModelLazy constructor takes, in order, the view
        // model class and the store, factory and extras producers.
        ProviderSwitch ownerProducer = new ProviderSwitch(2, this);
        Lazy storeOwner = AppUtils.lazyUnsafe(new ProviderSwitch(3, ownerProducer));
        viewModelDelegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MainViewModel.class), new ViewModelOwnerLambda(storeOwner, 24), new HomeTaskBlock(this, 16, storeOwner), new ViewModelOwnerLambda(storeOwner, 25));
    }

    /**
     * Maps a stored value to its summary text. 7 gives 2131886681, 31 gives 2131886678, 183 gives
     * 2131886679 and 365 gives 2131886682. Any other value, including the -1 default read in
     * onCreatePreferences, gives 2131886680. These are the same five values the dialog built in
     * onDisplayPreferenceDialog offers, so each choice there has its own summary.
     */
    public static void updateAccentColorSummary(ButtonAccentColorDialogPreference dialog, int accentColor) {
        int summaryRes = accentColor != 7 ? accentColor != 31 ? accentColor != 183 ? accentColor != 365 ? 2131886680 : 2131886682 : 2131886679 : 2131886678 : 2131886681;
        dialog.setSummary(dialog.getContext().getString(summaryRes));
    }

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The file name must be set before setPreferencesFromResource inflates the screen, so the
        // inflated preferences read and write that file. onDisplayPreferenceDialog later reads the
        // same name to pass it to its dialogs.
        PreferenceManager preferenceManager = getPreferenceManager();
        preferenceManager.setSharedPreferencesName("io.leao.nap:main_preferences");
        // When rootKey is non-null, androidx roots the screen at that sub-screen, so some of the
        // preferences looked up below may be absent.
        setPreferencesFromResource(2132148227, rootKey);
        // Each lookup is null-checked, so a preference missing from the inflated screen is skipped
        // and gets no listener and no summary.
        Preference preference = FragmentUtils.findPreference(this, 2131886688);
        if (preference != null) {
            preference.setOnPreferenceClickListener(new SettingsPreferenceListener(this, 5));
            BillingManager billingManager = this.premiumBillingManager;
            if (billingManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("premiumBillingManager");
                throw null;
            }
            PremiumState premiumState = billingManager.premiumState;
            boolean premium = premiumState.premium;
            // The title starts at 2131886693 and switches to 2131886694 in every premium branch
            // except one. A premium state whose status is neither 1 nor 2 and whose expiresAt is 0
            // or less keeps the default title and the same summary as a non-premium user.
            int titleRes = 2131886693;
            String summary;
            if (premium) {
                int status = premiumState.status;
                // Status 1 selects summary 2131886691 and status 2 selects 2131886692. Any other
                // status falls through to the expiry-time check.
                if (status != 1) {
                    if (status != 2) {
                        long expiresAt = premiumState.expiresAt;
                        // A non-positive expiresAt counts as having no expiry date, so no date is
                        // formatted.
                        if (0L >= expiresAt) {
                            summary = getString(2131886689);
                            Intrinsics.checkNotNullExpressionValue(summary, "getString(...)");
                        } else {
                            // expiresAt is epoch milliseconds and is shown in the device's default
                            // time zone. For example, 86400000 becomes one day after the epoch,
                            // local time, and the printed date is inserted into format string
                            // 2131886690.
                            ZonedDateTime expiry = ZonedDateTime.ofInstant(Instant.ofEpochMilli(expiresAt), ZoneId.systemDefault());
                            DateTextFormatter printer = this.dateTimePrinter;
                            if (printer == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("dateTimePrinter");
                                throw null;
                            }
                            Object[] formatArgs = {FragmentUtils.formatDateTime(expiry, printer)};
                            summary = getResources().getString(2131886690, formatArgs);
                            Intrinsics.checkNotNullExpressionValue(summary, "getString(...)");
                            titleRes = 2131886694;
                        }
                    } else {
                        summary = getString(2131886692);
                        Intrinsics.checkNotNullExpressionValue(summary, "getString(...)");
                        titleRes = 2131886694;
                    }
                } else {
                    summary = getString(2131886691);
                    Intrinsics.checkNotNullExpressionValue(summary, "getString(...)");
                    titleRes = 2131886694;
                }
            } else {
                summary = getString(2131886689);
                Intrinsics.checkNotNullExpressionValue(summary, "getString(...)");
            }
            preference.setTitle(getString(titleRes));
            preference.setSummary(summary);
        }
        Preference preference1 = FragmentUtils.findPreference(this, 2131886649);
        if (preference1 != null) {
            PreferenceChangeHandler changeHandler = new PreferenceChangeHandler(this, 6);
            preference1.setOnPreferenceChangeListener(new PreferenceChangeAdapter(changeHandler, 0));
            // The summary comes from the labels of the start and end swipe actions in
            // homeSettings, read once at creation.
            bindRangeSummary(preference1, getHomeSettings().startSwipeAction, getHomeSettings().endSwipeAction);
        }
        Preference preference2 = FragmentUtils.findPreference(this, 2131886634);
        if (preference2 != null) {
            PreferenceChangeHandler changeHandler = new PreferenceChangeHandler(this, 3);
            preference2.setOnPreferenceChangeListener(new PreferenceChangeAdapter(changeHandler, 0));
            PreferenceManager manager = preference2.getPreferenceManager();
            SharedPreferences preferences;
            if (manager != null) {
                preferences = manager.getSharedPreferences();
            } else {
                preferences = null;
            }
            Integer storedValue;
            if (preferences != null) {
                Context application = NapAppHolder.application;
                if (application == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("application");
                    throw null;
                }
                // The value is read from the preference's own SharedPreferences, under the key
                // text of resource 2131886634, with default 0. NapAppHolder.application must
                // already be set, or this throws.
                storedValue = preferences.getInt(application.getString(2131886634), 0);
            } else {
                storedValue = null;
            }
            // storedValue is null only when the preference has no manager or SharedPreferences,
            // and then the inflated summary is left as it is.
            if (storedValue != null) {
                int intValue = storedValue;
                // 2 selects 2131886636 and 3 selects 2131886635. Anything else, including the
                // default 0, selects 2131886637. These match the values 0, 2 and 3 that the dialog
                // for this key offers.
                int summaryRes = intValue != 2 ? intValue != 3 ? 2131886637 : 2131886635 : 2131886636;
                preference2.setSummary(preference2.getContext().getString(summaryRes));
            }
        }
        Preference preference3 = FragmentUtils.findPreference(this, 2131886643);
        if (preference3 != null) {
            PreferenceChangeHandler changeHandler = new PreferenceChangeHandler(this, 1);
            preference3.setOnPreferenceChangeListener(new PreferenceChangeAdapter(changeHandler, 0));
            int displayMode = getHomeSettings().selectedIndex;
            // Maps selectedIndex: 1 gives 2131886647, 2 gives 2131886644 and 3 gives 2131886645.
            // Any other index, such as 0, gives 2131886646. These match the dialog values 0 to 3
            // for this key.
            int summaryRes = displayMode != 1 ? displayMode != 2 ? displayMode != 3 ? 2131886646 : 2131886645 : 2131886644 : 2131886647;
            preference3.setSummary(preference3.getContext().getString(summaryRes));
        }
        Preference preference4 = FragmentUtils.findPreference(this, 2131886639);
        if (preference4 != null) {
            PreferenceChangeHandler changeHandler = new PreferenceChangeHandler(this, 0);
            preference4.setOnPreferenceChangeListener(new PreferenceChangeAdapter(changeHandler, 1));
            boolean enabled;
            // This preference is disabled exactly when selectedIndex is 3. The index is read only
            // once, here at creation.
            if (getHomeSettings().selectedIndex != 3) {
                enabled = true;
            } else {
                enabled = false;
            }
            preference4.setEnabled(enabled);
        }
        // The cast throws ClassCastException if the preference under this key is not a
        // SwitchPreferenceCompat. The same holds for the casts at the other typed lookups below.
        Preference preference5 = (SwitchPreferenceCompat) FragmentUtils.findPreference(this, 2131886660);
        if (preference5 != null) {
            PreferenceChangeHandler changeHandler = new PreferenceChangeHandler(this, 5);
            preference5.setOnPreferenceChangeListener(new PreferenceChangeAdapter(changeHandler, 1));
        }
        Preference preference6 = (SwitchPreferenceCompat) FragmentUtils.findPreference(this, 2131886652);
        if (preference6 != null) {
            if (Build.VERSION.SDK_INT < 26) {
                // Below API 26 the preference is removed from its category.
                PreferenceCategory category = (PreferenceCategory) FragmentUtils.findPreference(this, 2131886624);
                if (category != null) {
                    // Removes the preference from its category, which refreshes the hierarchy once.
                    category.removePreference(preference6);
                }
            } else {
                // On API 26 and above the preference stays on the screen and gets a change
                // listener.
                PreferenceChangeHandler changeHandler = new PreferenceChangeHandler(this, 2);
                preference6.setOnPreferenceChangeListener(new PreferenceChangeAdapter(changeHandler, 1));
            }
        }
        ButtonAccentColorDialogPreference preference7 = (ButtonAccentColorDialogPreference) FragmentUtils.findPreference(this, 2131886677);
        if (preference7 != null) {
            // Both dialogBinding and the change listener are set before the summary is filled from
            // the stored value.
            preference7.dialogBinding = new SettingsPreferenceListener(this, 1);
            PreferenceChangeHandler changeHandler = new PreferenceChangeHandler(this, 4);
            preference7.setOnPreferenceChangeListener(new PreferenceChangeAdapter(changeHandler, 0));
            PreferenceManager manager = preference7.getPreferenceManager();
            SharedPreferences preferences;
            if (manager != null) {
                preferences = manager.getSharedPreferences();
            } else {
                preferences = null;
            }
            Integer storedValue;
            if (preferences != null) {
                Context application = NapAppHolder.application;
                if (application == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("application");
                    throw null;
                }
                // The default is -1, which is not among the mapped values, so an unset preference
                // shows summary 2131886680.
                storedValue = preferences.getInt(application.getString(2131886677), -1);
            } else {
                storedValue = null;
            }
            if (storedValue != null) {
                updateAccentColorSummary(preference7, storedValue);
            }
        }
        Preference preference8 = (SwitchPreferenceCompat) FragmentUtils.findPreference(this, 2131886684);
        if (preference8 != null) {
            PreferenceChangeHandler changeHandler = new PreferenceChangeHandler(this, 7);
            preference8.setOnPreferenceChangeListener(new PreferenceChangeAdapter(changeHandler, 1));
        }
        NapplicationIconListPreference preference9 = (NapplicationIconListPreference) FragmentUtils.findPreference(this, 2131886667);
        if (preference9 != null) {
            ScaleSpec listSettings = this.napplicationListSettings;
            if (listSettings == null) {
                Intrinsics.throwUninitializedPropertyAccessException("napplicationListSettings");
                throw null;
            }
            // The settings are assigned before notifyChanged, so the preference redraws with them
            // in place.
            preference9.listSettings = listSettings;
            preference9.notifyChanged();
            // The listener always returns true, which tells androidx the click was handled.
            preference9.setOnPreferenceClickListener(clicked -> { new ActionWrapper(13, preference9).onPreferenceClick(clicked); return true; });
            preference9.colorSource = new SettingsPreferenceListener(this, 3);
            // Calling getViewModel here creates the view model during onCreatePreferences if
            // nothing created it earlier.
            Flow applicationsFlow = getViewModel().resultsHolder.updates;
            IconListSyncCoroutine syncCoroutine = new IconListSyncCoroutine(this, preference9, null);
            // On each emission of the view model's updates flow, IconListSyncCoroutine runs with
            // this preference. The collection runs in the fragment's lifecycleScope, so it is
            // cancelled when the fragment is destroyed.
            FragmentUtils.launchIn(FlowKt.onEach(applicationsFlow, syncCoroutine), androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this));
        }
        Preference preference10 = FragmentUtils.findPreference(this, 2131886664);
        if (preference10 != null) {
            preference10.setOnPreferenceClickListener(new SettingsPreferenceListener(this, 2));
        }
        Preference preference11 = FragmentUtils.findPreference(this, 2131886617);
        if (preference11 != null) {
            // The title is replaced by the view model's versionLabel.
            preference11.setTitle(getViewModel().versionLabel);
            preference11.setOnPreferenceClickListener(new SettingsPreferenceListener(this, 6));
        }
        Preference preference12 = FragmentUtils.findPreference(this, 2131886670);
        if (preference12 != null) {
            preference12.setOnPreferenceClickListener(new SettingsPreferenceListener(this, 4));
        }
        Preference preference13 = FragmentUtils.findPreference(this, 2131886615);
        if (preference13 != null) {
            preference13.setOnPreferenceClickListener(new SettingsPreferenceListener(this, 0));
        }
        FeedbackPreference preference14 = (FeedbackPreference) FragmentUtils.findPreference(this, 2131886612);
        if (preference14 != null) {
            // This preference gets a ViewDelegate bound to this fragment.
            preference14.tintHelper = new ViewDelegate(this);
        }
    }

    @Override
    public final int combine(int position, int size) {
        // Packs position and size into one int using AppUtils. sizeOf reads one part back with
        // getHighBits, and toIntValue reads the other with getLowBits.
        return AppUtils.packTagBits(position, size);
    }

    @Override
    public final void onDisplayPreferenceDialog(Preference preference) {
        // A detached fragment has no context, so no dialog is shown and super is not called.
        Context context = getContext();
        if (context == null) {
            return;
        }
        // The file name set in onCreatePreferences is passed to each dialog, so the dialog reads
        // and writes the same SharedPreferences as the screen.
        String preferencesName = getPreferenceManager().getSharedPreferencesName();
        String string = context.getString(2131886634);
        String itemKey = preference.getKey();
        // Intrinsics.areEqual is null-safe, so a preference with a null key matches none of these
        // branches and goes to super.
        if (Intrinsics.areEqual(itemKey, string)) {
            // Intrinsics.checkNotNull asserts these are non-null; a null here throws, not shown.
            Intrinsics.checkNotNull(preferencesName);
            Intrinsics.checkNotNull(itemKey);
            DialogDefaults dialog = new DialogDefaults();
            // Argument keys 17 to 22 carry, in order, the file name, the preference key, the label
            // resources, an optional second label list, the stored values and the default value.
            FragmentUtils.getOrCreateArguments(dialog).putString("17___key", preferencesName);
            FragmentUtils.getOrCreateArguments(dialog).putString("18___key", itemKey);
            // The lists are parallel by position. The second label, 2131886534, goes with value 2,
            // the second item of the values list at 342.
            ArrayList list = CollectionsKt.arrayListOf(new Integer[]{2131886536, 2131886534, 2131886533});
            FragmentUtils.getOrCreateArguments(dialog).putIntegerArrayList("19___key", list);
            // Only below API 29 does the dialog get a second list, with an entry only at the first
            // position and nulls at the other two. From API 29 on, key 20 is not set.
            if (Build.VERSION.SDK_INT < 29) {
                ArrayList list1 = CollectionsKt.arrayListOf(new Integer[]{2131886535, null, null});
                FragmentUtils.getOrCreateArguments(dialog).putIntegerArrayList("20___key", list1);
            }
            ArrayList list1 = CollectionsKt.arrayListOf(new Integer[]{0, 2, 3});
            FragmentUtils.getOrCreateArguments(dialog).putIntegerArrayList("21___key", list1);
            // The default 0 is the same default the summary code in onCreatePreferences reads for
            // this key.
            Integer defaultValue = 0;
            FragmentUtils.getOrCreateArguments(dialog).putSerializable("22___key", defaultValue);
            E1(dialog, "y3.Y");
        } else if (Intrinsics.areEqual(itemKey, context.getString(2131886649))) {
            Intrinsics.checkNotNull(preferencesName);
            Intrinsics.checkNotNull(itemKey);
            AccentColorPreferenceDialog dialog = new AccentColorPreferenceDialog();
            FragmentUtils.getOrCreateArguments(dialog).putString("17___key", preferencesName);
            FragmentUtils.getOrCreateArguments(dialog).putString("18___key", itemKey);
            E1(dialog, "u3.M0");
        } else if (Intrinsics.areEqual(itemKey, context.getString(2131886643))) {
            Intrinsics.checkNotNull(preferencesName);
            Intrinsics.checkNotNull(itemKey);
            // Four labels, four second labels and the values 0 to 3 line up by position. For
            // example, value 2 goes with labels 2131886138 and 2131886137.
            DialogDefaults dialog = new DialogDefaults();
            FragmentUtils.getOrCreateArguments(dialog).putString("17___key", preferencesName);
            FragmentUtils.getOrCreateArguments(dialog).putString("18___key", itemKey);
            ArrayList list = CollectionsKt.arrayListOf(new Integer[]{2131886142, 2131886144, 2131886138, 2131886140});
            FragmentUtils.getOrCreateArguments(dialog).putIntegerArrayList("19___key", list);
            ArrayList list1 = CollectionsKt.arrayListOf(new Integer[]{2131886141, 2131886143, 2131886137, 2131886139});
            FragmentUtils.getOrCreateArguments(dialog).putIntegerArrayList("20___key", list1);
            ArrayList list2 = CollectionsKt.arrayListOf(new Integer[]{0, 1, 2, 3});
            FragmentUtils.getOrCreateArguments(dialog).putIntegerArrayList("21___key", list2);
            Integer defaultValue = 0;
            FragmentUtils.getOrCreateArguments(dialog).putSerializable("22___key", defaultValue);
            E1(dialog, "u3.a");
        } else if (Intrinsics.areEqual(itemKey, context.getString(2131886677))) {
            Intrinsics.checkNotNull(preferencesName);
            Intrinsics.checkNotNull(itemKey);
            DialogDefaults dialog = new DialogDefaults();
            FragmentUtils.getOrCreateArguments(dialog).putString("17___key", preferencesName);
            FragmentUtils.getOrCreateArguments(dialog).putString("18___key", itemKey);
            ArrayList list = CollectionsKt.arrayListOf(new Integer[]{2131886587, 2131886584, 2131886585, 2131886588, 2131886586});
            FragmentUtils.getOrCreateArguments(dialog).putIntegerArrayList("19___key", list);
            // The five values match, position by position, the five labels above and the cases in
            // updateAccentColorSummary. The last value, -1, is also the default, so an unset
            // preference shows the fifth label selected.
            ArrayList list1 = CollectionsKt.arrayListOf(new Integer[]{7, 31, 183, 365, -1});
            FragmentUtils.getOrCreateArguments(dialog).putIntegerArrayList("21___key", list1);
            Integer defaultValue = -1;
            FragmentUtils.getOrCreateArguments(dialog).putSerializable("22___key", defaultValue);
            E1(dialog, "u3.A0");
        } else {
            // Any key not handled here goes to the androidx default dialog handling. The key
            // tested here is the one the icon-list preference uses.
            if (!Intrinsics.areEqual(itemKey, context.getString(2131886667))) {
                super.onDisplayPreferenceDialog(preference);
                return;
            }
            MainViewModel viewModel = getViewModel();
            RealmResults results = (RealmResults) viewModel.resultsHolder.current;
            // The current results are used only when they are non-null and both of the checks a()
            // and b() return true. Otherwise nothing happens.
            if (results == null || !results.b() || !results.a()) {
                results = null;
            }
            if (results != null) {
                // pendingTab is assigned only in onViewCreated. Before that it is null, and this
                // preference shows nothing.
                Function1 openIgnoreApplications = viewModel.pendingTab;
                if (openIgnoreApplications != null) {
                    openIgnoreApplications.invoke(results);
                }
            }
        }
    }

    /**
     * Throws UninitializedPropertyAccessException instead of returning null when homeSettings has
     * not been assigned.
     */
    public final HomeSettings getHomeSettings() {
        HomeSettings settings = this.homeSettings;
        if (settings == null) {
            Intrinsics.throwUninitializedPropertyAccessException("homeSettings");
            throw null;
        }
        return settings;
    }

    /**
     * Throws UninitializedPropertyAccessException instead of returning null when
     * settingsCoordinator has not been assigned.
     */
    public final SettingsCoordinator getSettingsCoordinator() {
        SettingsCoordinator coordinator = this.settingsCoordinator;
        if (coordinator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("settingsCoordinator");
            throw null;
        }
        return coordinator;
    }

    public final MainViewModel getViewModel() {
        // The first call creates or fetches the view model through viewModelDelegate, and later
        // calls return that same instance.
        return (MainViewModel) viewModelDelegate.getValue();
    }

    /**
     * Builds a two-part summary from the display labels of two DateFormatStyle values.
     */
    public final void bindRangeSummary(Preference preference, DateFormatStyle firstOption, DateFormatStyle secondOption) {
        String firstLabel = getString(firstOption.label);
        Intrinsics.checkNotNullExpressionValue(firstLabel, "getString(...)");
        // Locale.ROOT keeps lowercasing the same on every device, so rules of the device language
        // do not change letters such as I.
        Locale locale = Locale.ROOT;
        Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
        String firstLower = firstLabel.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(firstLower, "toLowerCase(...)");
        String secondLabel = getString(secondOption.label);
        Intrinsics.checkNotNullExpressionValue(secondLabel, "getString(...)");
        String secondLower = secondLabel.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(secondLower, "toLowerCase(...)");
        // The first label fills the first placeholder of 2131886650 and the second fills the next.
        // For example, labels "Left" and "Right" become "left" and "right" in that order.
        Object[] formatArgs = {firstLower, secondLower};
        String string = getResources().getString(2131886650, formatArgs);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        preference.setSummary(string);
    }

    @Override
    public final int sizeOf(Integer value) {
        // Reads back one part of a value packed by combine.
        return AppUtils.getHighBits(value);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // A null view fails this check and throws before any callbacks are installed.
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Each view creation replaces these callbacks with new ones bound to the current
        // settingsCoordinator. Each callback names its target method and JVM signature.
        // logoutDialog, for example, calls openSupport.
        getViewModel().logoutDialog = new MenuAction(0, getSettingsCoordinator(), SettingsCoordinator.class, "openSupport", "openSupport()V", 0, 5);
        getViewModel().rateDialog = new MenuAction(0, getSettingsCoordinator(), SettingsCoordinator.class, "openSbnaDayCountInfo", "openSbnaDayCountInfo()V", 0, 6);
        // The first argument matches the arity of the target method: 1 for
        // openIgnoreApplications(List), which onDisplayPreferenceDialog calls with the current
        // results.
        getViewModel().pendingTab = new TabOpenFunction(1, getSettingsCoordinator(), SettingsCoordinator.class, "openIgnoreApplications",
                "openIgnoreApplications(Ljava/util/List;)V", 0, 5);
        getViewModel().feedbackDialog = new MenuAction(0, getSettingsCoordinator(), SettingsCoordinator.class, "openIgnoreApplicationsInfo", "openIgnoreApplicationsInfo()V", 0, 7);
        getViewModel().errorDialog = new MenuAction(0, getSettingsCoordinator(), SettingsCoordinator.class, "openDisableNap", "openDisableNap()V", 0, 8);
        getViewModel().aboutDialog = new MenuAction(0, getSettingsCoordinator(), SettingsCoordinator.class, "openPrivacyPolicy", "openPrivacyPolicy()V", 0, 9);
        getViewModel().updateDialog = new MenuAction(0, getSettingsCoordinator(), SettingsCoordinator.class, "openLibraries", "openLibraries()V", 0, 10);
        // Arity 3 matches openEmail's three parameters: two Strings and a File.
        getViewModel().logReport = new TabOpenCallback(3, getSettingsCoordinator(), SettingsCoordinator.class, "openEmail",
                "openEmail(Ljava/lang/String;Ljava/lang/String;Ljava/io/File;)V", 0, 2);
        getViewModel().firstAction = new MenuAction(0, getSettingsCoordinator(), SettingsCoordinator.class, "openSocialNap", "openSocialNap()V", 0, 11);
        getViewModel().secondAction = new MenuAction(0, getSettingsCoordinator(), SettingsCoordinator.class, "openSocialDeveloper", "openSocialDeveloper()V", 0, 4);
    }

    @Override
    public final int toIntValue(Integer value) {
        // Reads back the other part of a value packed by combine.
        return AppUtils.getLowBits(value);
    }
}
