/*
 * Bases arity-tagged function objects with a readable string form.
 */
package com.google.android.gms.compat

abstract class Lambda(val arity: Int) : java.io.Serializable {
    override fun toString(): String {
        var s = javaClass.genericInterfaces[0].toString()
        if (s.startsWith("kotlin.jvm.functions.")) {
            // Strips the 21-character "kotlin.jvm.functions." prefix.
            s = s.substring(21)
        }
        return s
    }
}
