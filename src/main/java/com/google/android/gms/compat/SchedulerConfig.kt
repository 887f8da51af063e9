package com.google.android.gms.compat

@JvmField
val schedulerEnabled: Boolean = run {
    // An unrecognized property value fails initialization instead of falling back to a default.
    when (val value = Prefs.systemProperty("kotlinx.coroutines.scheduler")) {
        null, "", "on" -> true
        "off" -> false
        else -> error("System property 'kotlinx.coroutines.scheduler' has unrecognized value '$value'")
    }
}

/** The same flag under the name DispatchersInit reads it by. */
object SchedulerConfig {
    @JvmStatic
    val enabled: Boolean get() = schedulerEnabled
}
