package com.google.android.gms.compat

import kotlin.coroutines.Continuation

/**
 * Stand-in for kotlinx.coroutines.scheduling.LimitingDispatcher: a named view of [dispatcher]
 * (Dispatchers.IO over the default one); resumes go to [dispatcher].
 */
class DispatcherImpl(
    @JvmField val dispatcher: DispatcherBase,
    @JvmField val parallelism: Int,
    @JvmField val name: String?,
    @JvmField val taskMode: Int
) : DispatcherElement() {
    override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        dispatcher.interceptContinuation(continuation)

    override fun toString(): String = name ?: "$dispatcher[parallelism=$parallelism]"
}
