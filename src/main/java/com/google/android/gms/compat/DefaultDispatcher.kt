/*
 * Singleton default dispatcher that can't be closed and serves as the base for its IO dispatcher.
 */
package com.google.android.gms.compat

object DefaultDispatcher : DispatcherBase() {
    /**
     * The default parallelism passed is max(64, CpuCount.cpuCount), e.g. 64 on an 8-core device.
     */
    val IO: DispatcherElement = DispatcherImpl(
        DefaultDispatcher,
        Prefs.systemProp("kotlinx.coroutines.io.parallelism", 64.coerceAtLeast(CpuCount.cpuCount), 0, 0, 12, null),
        "Dispatchers.IO",
        1
    )

    override fun close() {
        throw UnsupportedOperationException("Dispatchers.Default cannot be closed")
    }

    override fun toString(): String {
        return "Dispatchers.Default"
    }
}
