package app.compat

import android.os.VibrationEffect
import androidx.annotation.RequiresApi

/** Vibration effects (API 26 and above). */
object VibrationEffects {
    /** A waveform of alternating off and on durations, played once. */
    @JvmStatic
    @RequiresApi(26)
    fun createWaveform(timings: LongArray): VibrationEffect = VibrationEffect.createWaveform(timings, -1)
}
