package com.google.android.gms.compat

/**
 * Read once at class initialization; later changes in available processors are not seen.
 */
@JvmField
val cpuCount: Int = Runtime.getRuntime().availableProcessors()
