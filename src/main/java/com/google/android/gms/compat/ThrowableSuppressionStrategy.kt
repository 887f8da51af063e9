package com.google.android.gms.compat

/**
 * Records [exception] as suppressed by [cause] through [Throwable.addSuppressed].
 */
open class ThrowableSuppressionStrategy : SuppressionStrategy() {

    /**
     * Mutates cause. Throwable.addSuppressed throws IllegalArgumentException if both arguments are
     * the same object.
     */
    override fun suppress(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }
}
