package com.google.android.gms.compat

import kotlin.coroutines.Continuation

/**
 * Stand-in for kotlinx.coroutines.Unconfined: resumes in place, on whatever thread resumes.
 */
object Unconfined : DispatcherElement() {
    override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> = continuation

    override fun toString(): String = "Dispatchers.Unconfined"
}
