package com.google.android.gms.compat

/**
 * Read once at class initialization; later changes in available processors are not seen.
 */
@JvmField
val cpuCount: Int = Runtime.getRuntime().availableProcessors()

/** The same value under the object name DefaultDispatcher reads it by. */
object CpuCount {
    @JvmStatic
    val cpuCount: Int get() = com.google.android.gms.compat.cpuCount
}
