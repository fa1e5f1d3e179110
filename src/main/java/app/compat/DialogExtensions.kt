package app.compat

import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ScrollView
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import org.threeten.bp.ZonedDateTime

// Kotlin call forms (extensions and top-level functions) of the helpers that AppUtilsKt and
// TextUtilsKt hold as Java statics; the dialog, sheet and picker Kotlin files call them so.

fun AlertDialog.getNegativeButton(): Button? = getButton(DialogInterface.BUTTON_NEGATIVE)

fun PreferenceFragmentCompat.findPreference(key: Int): Preference? = AppUtilsKt.findPreference(this, key)

fun SharedPreferences.putIntPref(key: String, value: Int) = AppUtilsKt.putIntPref(this, key, value)

fun SharedPreferences.putBooleanPref(key: String, value: Boolean) = AppUtilsKt.putBooleanPref(this, key, value)

fun Context.showShortToast(resId: Int) = TextUtilsKt.showShortToast(this, resId)

fun ZonedDateTime.toEpochMillis(): Long = AppUtilsKt.toEpochMillis(this)

// As AppUtilsKt.addLayoutListener does (its dialog parameter type is still unmapped there).
fun addLayoutListener(view: ScrollView, dialog: AlertDialog) =
        view.addOnLayoutChangeListener(ScrollChangeListener(dialog, view, 1))

fun getArgumentsOrNull(fragment: Any): Bundle? = AppUtilsKt.getArgumentsOrNull(fragment)

fun inflateView(parent: ViewGroup, layoutId: Int, attachToParent: Boolean): View =
        AppUtilsKt.inflateView(parent, layoutId, attachToParent)
