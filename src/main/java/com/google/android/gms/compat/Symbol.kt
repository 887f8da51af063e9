/*
 * Wraps a string whose string form is exactly that value.
 */
package com.google.android.gms.compat

class Symbol(@JvmField val value: String) {
    override fun toString(): String = value
}
