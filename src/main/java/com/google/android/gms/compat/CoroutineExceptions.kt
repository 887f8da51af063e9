/*
 * Passes an uncaught coroutine exception to every CoroutineExceptionHandler found through
 * ServiceLoader, then to the current thread's uncaught-exception handler. The handler list is
 * loaded once, when the object is first used.
 */
package com.google.android.gms.compat

import java.util.ServiceLoader
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

object CoroutineExceptions {
    @JvmField
    val handlers: List<CoroutineExceptionHandler> = ServiceLoader
        .load(CoroutineExceptionHandler::class.java, CoroutineExceptionHandler::class.java.classLoader)
        .iterator().asSequence().toList()

    @JvmStatic
    fun handleException(context: CoroutineContext, exception: Throwable) {
        for (handler in handlers) {
            try {
                handler.handleException(context, exception)
            } catch (t: Throwable) {
                // A handler that throws is reported at once, and the loop then goes on. Its
                // failure is wrapped with the original exception suppressed, unless it rethrew
                // that same exception.
                val currentThread = Thread.currentThread()
                currentThread.uncaughtExceptionHandler.uncaughtException(currentThread,
                    if (exception === t) exception
                    else RuntimeException("Exception while trying to handle coroutine exception", t).apply { addSuppressed(exception) }
                )
            }
        }
        // The thread handler always gets the original exception, even when no handlers were found.
        val currentThread = Thread.currentThread()
        currentThread.uncaughtExceptionHandler.uncaughtException(currentThread,
            exception
        )
    }
}
