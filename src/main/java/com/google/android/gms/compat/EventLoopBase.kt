/*
 * Event loop base that holds an optional queue of dispatched tasks, run one at a time by
 * processNextEvent.
 */
package com.google.android.gms.compat

abstract class EventLoopBase : DispatcherElement() {
    /** Tasks waiting to be run by [processNextEvent]. */
    var queue: ArrayQueue<DispatchedTask<*>>? = null
    var timeNanos = 0L
    var isUnconfined = false

    /**
     * Returns false when there is no queue or it is empty, and true after running exactly one
     * task.
     */
    fun processNextEvent(): Boolean {
        val queue = queue ?: return false
        val task = queue.removeFirstOrNull() ?: return false
        task.run()
        return true
    }

    /**
     * Returns 4294967296 (1 shl 32) when unconfined, else 1.
     */
    fun delta(unconfined: Boolean): Long = if (unconfined) 1L.shl(32) else 1L
}
