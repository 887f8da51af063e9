package com.google.android.gms.compat

/**
 * Functional interface that maps one untyped value to another.
 */
public fun interface Transformer {
    public fun transform(input: Any): Any
}
