/*
 * Lets a heap node record which heap holds it and at which slot.
 */
package com.google.android.gms.compat

interface IndexedHeapNode {
    fun setHeap(heap: BinaryHeap<*>?)
    fun setIndex(index: Int)
}
