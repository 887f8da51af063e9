/*
 * Continuation that is its own delegate; context() always throws NullPointerException, and
 * toString yields DispatchedContinuation[null, null@ followed by hexAddress(null), throwing
 * NullPointerException if that call fails.
 */
package com.google.android.gms.compat

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

public class ReusableContinuation<T : Any?> : DispatchedWork<T>(), TaskContinuation<T> {
    /**
     * Must stay volatile: AtomicReferenceFieldUpdater.newUpdater rejects non-volatile fields,
     * which would fail class initialization.
     */
    @Volatile
    private var _reusableCancellableContinuation: Any? = null

    override fun toString(): String {
        val builder = StringBuilder().append("DispatchedContinuation[").append(null as Any?).append(", ")
        val text = runCatching { null.toString() + "@" + CompatUtils.hexAddress(null) }
        if (text.exceptionOrNull() != null) {
            throw NullPointerException()
        }
        return builder.append(text.getOrThrow()).append(']').toString()
    }

    public override fun delegate(): TaskContinuation<T> = this

    public override fun context(): TaskContext = throw NullPointerException()

    private companion object {
        init {
            // The field is looked up by name.
            AtomicReferenceFieldUpdater.newUpdater(
                ReusableContinuation::class.java,
                Any::class.java,
                "_reusableCancellableContinuation"
            )
        }
    }
}
