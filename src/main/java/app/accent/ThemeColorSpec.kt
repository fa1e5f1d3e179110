package app.accent

import android.os.Parcelable

/**
 * An accent colour scheme handed to screens in their arguments: a colour for the light theme and
 * one for the dark theme (getColor(true)). Kotlin, so that AccentPalette's isSingle property
 * implements isSingle()/setSingle() (Java's Schedule implements them as methods).
 */
interface ThemeColorSpec : Parcelable {
    fun getColor(secondary: Boolean): Int

    var isSingle: Boolean

    /** Binds the spec to the screen's load handle that shows it (null when the handle lets go of it). */
    fun attach(handle: LoadHandle?)
}
