package com.google.android.gms.compat

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation

/**
 * Stand-in for kotlinx.coroutines.ExecutorCoroutineDispatcher: a closeable dispatcher. Resumes run on
 * kotlinx's Dispatchers.Default; close has nothing of its own to shut down.
 */
abstract class ExecutorDispatcher : DispatcherElement(), java.io.Closeable {
    override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        Dispatchers.Default.interceptContinuation(continuation)

    override fun close() {
    }
}
