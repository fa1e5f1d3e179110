// Stand-in for androidx.core.app.ActivityRecreator's reflective handles (the class is package-private
// in androidx.core): below API 28 AppCompat recreates an activity through ActivityThread, and these
// are the framework members it needs; each is null where the platform lacks it.
package app.recreate

import android.content.res.Configuration
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import java.lang.reflect.Field
import java.lang.reflect.Method

object ActivityRecreator {
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    @JvmField
    val activityThreadClass: Class<*>? = try {
        Class.forName("android.app.ActivityThread")
    } catch (e: Throwable) {
        null
    }

    /** Activity.mMainThread: the activity's ActivityThread. */
    @JvmField
    val mainThreadField: Field? = activityField("mMainThread")

    /** Activity.mToken: the activity's token with the system. */
    @JvmField
    val tokenField: Field? = activityField("mToken")

    /** ActivityThread.performStopActivity(token, saveState, reason). */
    @JvmField
    val stopMethod: Method? = threadMethod(
        "performStopActivity", IBinder::class.java, Boolean::class.javaPrimitiveType!!, String::class.java
    )

    /** ActivityThread.performStopActivity(token, saveState), the form without a reason. */
    @JvmField
    val legacyStopMethod: Method? = threadMethod("performStopActivity", IBinder::class.java, Boolean::class.javaPrimitiveType!!)

    /** ActivityThread.requestRelaunchActivity, used on API 26 and 27 only. */
    @JvmField
    val relaunchMethod: Method? = if (Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) threadMethod(
        "requestRelaunchActivity", IBinder::class.java, List::class.java, List::class.java,
        Int::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!, Configuration::class.java,
        Configuration::class.java, Boolean::class.javaPrimitiveType!!, Boolean::class.javaPrimitiveType!!
    ) else null

    val performStopWithReason: Method?
        get() = stopMethod

    val performStop: Method
        get() = legacyStopMethod ?: throw NoSuchMethodException("performStopActivity")

    private fun activityField(name: String): Field? = try {
        android.app.Activity::class.java.getDeclaredField(name).apply { isAccessible = true }
    } catch (e: Throwable) {
        null
    }

    private fun threadMethod(name: String, vararg types: Class<*>): Method? = try {
        activityThreadClass?.getDeclaredMethod(name, *types)?.apply { isAccessible = true }
    } catch (e: Throwable) {
        null
    }
}
