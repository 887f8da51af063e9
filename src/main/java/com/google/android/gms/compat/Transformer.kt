/*
 * Single-method interface mapping an input of type A to B.
 */
package com.google.android.gms.compat

public fun interface Transformer<in A, out B> {
    public fun transform(input: A): B
}
