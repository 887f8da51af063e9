/*
 * Single-method interface whose invoke operator returns a non-null value.
 */
package com.google.android.gms.compat

public fun interface ValueProvider {
    public operator fun invoke(): Any
}
