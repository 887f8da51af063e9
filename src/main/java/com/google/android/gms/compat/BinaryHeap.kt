/*
 * Keeps a min-heap in an array, with the smallest node at slot 0 and _size counting filled slots
 * from 0. Every node records its owning heap and its current slot, so a node can be removed where
 * it sits. Only swap moves nodes, and it rewrites both indices. After a removal, siftUp or the
 * downward loop in removeAt restores heap order. Every method except peek needs items to be
 * allocated first.
 */
package com.google.android.gms.compat

open class BinaryHeap<T> where T : IndexedHeapNode, T : Comparable<T> {
    @Volatile @JvmField var _size: Int = 0
    @JvmField var items: Array<T?>? = null

    fun peek(): T? = if (items != null) items!![0] else null

    /**
     * Moves the last node into the hole and re-sorts it up or down. Example: with size 5, removing
     * index 1 swaps slots 1 and 4 and leaves size 4. Slot 4 then holds the returned node.
     */
    fun removeAt(index: Int): T {
        val items = items!!
        _size--
        if (index < _size) {
            swap(index, _size)
            val parentIndex = (index - 1) / 2
            // Only one direction can apply: a node smaller than its parent rises, otherwise it may
            // sink.
            if (index > 0 && items[index]!! < items[parentIndex]!!) {
                swap(index, parentIndex)
                siftUp(parentIndex)
            } else {
                // Sift the moved element down until both children are not smaller.
                var leftChildIndex = 2 * index + 1
                var i = index
                while (leftChildIndex < _size) {
                    val item = this.items!!
                    val rightChildIndex = leftChildIndex + 1
                    // Compares against the smaller child, so after a swap the parent is no greater
                    // than either child.
                    if (rightChildIndex < _size && item[rightChildIndex]!! < item[leftChildIndex]!!) {
                        leftChildIndex = rightChildIndex
                    }
                    if (item[i]!! <= item[leftChildIndex]!!) break
                    swap(i, leftChildIndex)
                    i = leftChildIndex
                    leftChildIndex = 2 * i + 1
                }
            }
        }
        val last = items[_size]!!
        // Detaches the removed node so it no longer points into this heap.
        last.setHeap(null)
        last.setIndex(-1)
        items[_size] = null
        return last
    }

    /**
     * Climbs while the parent is larger; equal keys stop the climb. From i = 5 the parent is (5 -
     * 1) / 2 = 2.
     */
    fun siftUp(idx: Int) {
        var i = idx
        while (i > 0) {
            val items = items!!
            val j = (i - 1) / 2
            if (items[j]!! <= items[i]!!) return
            swap(i, j)
            i = j
        }
    }

    fun swap(i: Int, j: Int) {
        val items = items!!
        val other = items[j]!!
        val tmp = items[i]!!
        items[i] = other
        items[j] = tmp
        other.setIndex(i)
        tmp.setIndex(j)
    }
}
