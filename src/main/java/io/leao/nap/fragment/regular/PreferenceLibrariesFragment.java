/*
 * Fills a preference screen with one entry per bundled library. createPreferences loads the screen
 * from an XML resource, then looks up two categories by resource ID. It adds a LibraryPreference
 * to the first category for each element of libraries, and to the second for each element of
 * billingLibraries. A category that can't be found, or that has a null context, is skipped without
 * error. Both arrays are static, so every instance shows the same entries in the same order.
 */
package io.leao.nap.fragment.regular;

import ui.fragments.PaddedListFragment;

import android.content.Context;

import androidx.preference.PreferenceCategory;

import app.component.ConstraintHelper;

import app.compat.AppUtilsKt;

import app.home2.LibraryPreference;

/**
 * Displays a set of the module's bundled libraries and their respective URI.
 */
public final class PreferenceLibrariesFragment extends PaddedListFragment {

    /**
     * Adds a preference for each listed library to its category.
     */
    @Override
    public final void createPreferences(String name) {
        // When name is non-null, the preference with that key becomes the root of the loaded
        // screen; a null name loads the whole hierarchy.
        this.setPreferencesFromResource(2132148226, name);
        // A null result, or a category with no context, leaves this category empty and moves on to
        // the next one.
        PreferenceCategory category = (PreferenceCategory) AppUtilsKt.findPreference(this, 2131886626);

        if (category != null) {
            Context context = category.getContext();
            if (context != null) {
                ConstraintHelper[] allLibraries = libraries;

                // Preferences are added in array order, so the array's order is the order shown.
                for (ConstraintHelper lib : allLibraries) {
                    category.addPreference(new LibraryPreference(context, lib));
                }
            }
        }

        // This category is handled on its own; a miss on the first category does not stop it.
        category = (PreferenceCategory) AppUtilsKt.findPreference(this, 2131886629);

        if (category != null) {
            Context context = category.getContext();

            if (context != null) {
                ConstraintHelper[] allBillingLibraries = billingLibraries;

                for (ConstraintHelper billingLibrary : allBillingLibraries) {
                    category.addPreference(new LibraryPreference(context, billingLibrary));
                }
            }
        }

    }

    /**
     * Each entry holds three strings: the display name, the address without its scheme, and the
     * full address.
     */
    public static final ConstraintHelper[] libraries = new ConstraintHelper[]{(new ConstraintHelper(
            "AndroidX AppCompat",
            "developer.android.com/jetpack/androidx/releases/appcompat",
            "https://developer.android.com/jetpack/androidx/releases/appcompat")
    ), (new ConstraintHelper(
            "AndroidX Lifecycle",
            "developer.android.com/jetpack/androidx/releases/lifecycle",
            "https://developer.android.com/jetpack/androidx/releases/lifecycle")
    ), (new ConstraintHelper(
            "AndroidX Palette",
            "developer.android.com/jetpack/androidx/releases/palette",
            "https://developer.android.com/jetpack/androidx/releases/palette")
    ), (new ConstraintHelper(
            "AndroidX Preference",
            "developer.android.com/jetpack/androidx/releases/preference",
            "https://developer.android.com/jetpack/androidx/releases/preference")
    ), (new ConstraintHelper(
            "AndroidX RecyclerView",
            "developer.android.com/jetpack/androidx/releases/recyclerview",
            "https://developer.android.com/jetpack/androidx/releases/recyclerview")
    ), (new ConstraintHelper(
            "AndroidX WorkManager",
            "developer.android.com/jetpack/androidx/releases/work",
            "https://developer.android.com/jetpack/androidx/releases/work")
    ), (new ConstraintHelper(
            "Dagger",
            "google.github.io/dagger",
            "https://google.github.io/dagger")
    ), (new ConstraintHelper(
            "DateTimePicker",
            "github.com/Melnolor/DateTimePicker",
            "https://github.com/Melnolor/DateTimePicker")
    ), (new ConstraintHelper(
            "EventBus",
            "greenrobot.org/eventbus",
            "http://greenrobot.org/eventbus")
    ), (new ConstraintHelper(
            "Glide",
            "bumptech.github.io/glide",
            "https://bumptech.github.io/glide")
    ), (new ConstraintHelper(
            "Google Noto Color Emoji",
            "google.com/get/noto/help/emoji",
            "https://www.google.com/get/noto/help/emoji")
    ), (new ConstraintHelper(
            "Kotlin",
            "kotlinlang.org",
            "https://kotlinlang.org")
    ), (new ConstraintHelper(
            "Material Components for Android",
            "material.io/develop/android",
            "https://www.material.io/develop/android")
    ), (new ConstraintHelper(
            "Material Design Icons by Google",
            "material.io/icons",
            "https://material.io/icons")
    ), (new ConstraintHelper(
            "Material Design Icons",
            "materialdesignicons.com",
            "https://materialdesignicons.com")
    ), (new ConstraintHelper(
            "Realm",
            "realm.io",
            "https://realm.io")
    ), (new ConstraintHelper(
            "ThreeTen Android Backport",
            "github.com/JakeWharton/ThreeTenABP",
            "https://github.com/JakeWharton/ThreeTenABP")
    )};

    /**
     * One entry, listed in the second category apart from the other libraries.
     */
    public static final ConstraintHelper[] billingLibraries = new ConstraintHelper[]{(new ConstraintHelper(
            "Google Play Billing Library",
            "developer.android.com/google/play/billing",
            "https://developer.android.com/google/play/billing")
    )};
}
