package com.google.android.gms.compat

/**
 * Stand-in for kotlin.internal.PlatformImplementations (its JDK 6 form): suppressed exceptions are
 * not recorded; ThrowableSuppressionStrategy records them.
 */
open class SuppressionStrategy {
    open fun suppress(cause: Throwable, exception: Throwable) {
    }
}
