package com.google.android.gms.compat

/**
 * Stand-in for kotlinx.coroutines.DispatchedTask: a task tied to the continuation it resumes. This
 * trimmed copy carries no resume state, so running it does nothing.
 */
abstract class DispatchedTask<T> : Runnable {
    abstract fun delegate(): TaskContinuation<T>

    abstract fun context(): TaskContext

    override fun run() {
    }
}

/** Stand-in for the continuation side of kotlinx.coroutines.DispatchedContinuation. */
interface TaskContinuation<T>

/** Stand-in for kotlinx.coroutines.scheduling.TaskContext. */
interface TaskContext

/** The name ReusableContinuation gives kotlinx's DispatchedTask. */
typealias DispatchedWork<T> = DispatchedTask<T>
