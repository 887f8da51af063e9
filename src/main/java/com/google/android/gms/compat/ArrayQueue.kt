package com.google.android.gms.compat

/**
 * head and size start at 0, and elements stays null until it is assigned.
 */
public class ArrayQueue<T : Any?> {
    @JvmField
    public var elements: Array<Any?>? = null

    @JvmField
    public var head: Int = 0

    @JvmField
    public var size: Int = 0
}
