/*
 * Single-method interface merging two non-null values into one non-null result.
 */
package com.google.android.gms.compat

public fun interface Combiner {
    public fun combine(
        first: Any,
        second: Any
    ): Any
}
