package com.google.android.gms.compat

/**
 * Stand-in for kotlinx.coroutines' DebugStrings (hexAddress), under the name ReusableContinuation
 * uses; the app's one implementation is Prefs.hexAddress.
 */
object CompatUtils {
    @JvmStatic
    fun hexAddress(obj: Any?): String = Prefs.hexAddress(obj)
}
