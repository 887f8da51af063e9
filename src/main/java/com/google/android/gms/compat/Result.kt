/*
 * Represents failures as wrapped Failure values. exceptionOrNull returns a Failure's exception and
 * null for any other value.
 */
package com.google.android.gms.compat

class Result<out T> : java.io.Serializable {
    class Failure(@JvmField val exception: Throwable) : java.io.Serializable {
        /**
         * Two Failures are equal when their exceptions are equal.
         */
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }

    companion object {
        @JvmStatic
        fun exceptionOrNull(value: Any?): Throwable? = (value as? Failure)?.exception
    }
}
