/*
 * Declares an Error subclass that always carries a message and a cause.
 */
package com.google.android.gms.compat

class CoroutineInternalError(message: String, cause: Throwable): Error(message, cause)
