package com.google.android.gms.compat

import android.os.Handler
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlin.coroutines.Continuation

/**
 * Stand-in for kotlinx.coroutines.android.HandlerContext: resumes on the handler's thread, through
 * kotlinx-coroutines-android's dispatcher for [handler] (its immediate form if [invokeImmediately]).
 */
class LooperDispatcher(
    @JvmField val handler: Handler,
    @JvmField val name: String?,
    @JvmField val invokeImmediately: Boolean
) : BaseMainDispatcher() {
    private val delegate = handler.asCoroutineDispatcher(name).let { if (invokeImmediately) it.immediate else it }

    override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        delegate.interceptContinuation(continuation)

    override fun toString(): String = name ?: handler.toString()
}
