/*
 * Forces the dispatcher singletons to initialize in a fixed order the first time this object
 * loads.
 */
package com.google.android.gms.compat

object DispatchersInit {
    @JvmField
    val DEFAULT_INDEX = 0

    init {
        @Suppress("UNUSED_EXPRESSION")
        if (SchedulerConfig.enabled) DefaultDispatcher else Unconfined
        MainDispatcher
        DefaultDispatcher
        DefaultDispatcher.IO
    }
}
