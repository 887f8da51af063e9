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

    /**
     * Takes the element at head, or null when the queue is empty.
     */
    @Suppress("UNCHECKED_CAST")
    public fun removeFirstOrNull(): T? {
        val elements = elements ?: return null
        if (size == 0) return null
        val first = elements[head]
        elements[head] = null
        head = (head + 1) % elements.size
        size--
        return first as T
    }
}
