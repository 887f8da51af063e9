/*
 * Computes a value once, on first read, using double-checked locking. Later reads return the
 * cached value without locking.
 */
package com.google.android.gms.compat

class SynchronizedLazy<T>(initializer: () -> T, lock: Any? = null) : Lazy<T>, java.io.Serializable {
    @JvmField var initializer: (() -> T)? = initializer
    /**
     * UninitializedMarker means not yet computed. Because the field is volatile, a value written
     * inside the lock is visible to the unlocked first check.
     */
    @Volatile @JvmField var _value: Any? = UninitializedMarker
    // The instance itself always serves as the monitor; the lock argument is not used.
    @JvmField val lock: Any = this

    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== UninitializedMarker) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                val _v2 = _value
                if (_v2 !== UninitializedMarker) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    val typedValue = initializer!!()
                    _value = typedValue
                    // Dropping the initializer after use releases whatever it captured. If the
                    // initializer throws, nothing is cached and the next read tries again.
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== UninitializedMarker

    /**
     * Checks the marker first, so printing never triggers initialization.
     */
    override fun toString(): String = if (_value !== UninitializedMarker) value.toString() else "Lazy value not initialized yet."
}
