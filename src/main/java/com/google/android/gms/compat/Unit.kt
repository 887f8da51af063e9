/*
 * A singleton whose string form matches the standard kotlin.Unit.
 */
package com.google.android.gms.compat

object Unit {
    override fun toString() = "kotlin.Unit"
}
