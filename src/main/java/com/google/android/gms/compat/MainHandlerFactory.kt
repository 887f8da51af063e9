/*
 * Builds Handlers for a Looper, asynchronous when asked, and on first use of the object tries to
 * create a LooperDispatcher over an asynchronous main-thread Handler.
 */
package com.google.android.gms.compat

import android.os.Build
import android.os.Handler
import android.os.Looper

public object MainHandlerFactory {
    init {
        // A failure while creating the main-thread dispatcher leaves it null.
        val dispatcher: BaseMainDispatcher? = runCatching {
            LooperDispatcher(asHandler(Looper.getMainLooper(), true), null, false)
        }.getOrNull()
    }

    @JvmStatic
    public fun asHandler(looper: Looper, async: Boolean): Handler {
        // Async path: API 28 and above calls createAsync reflectively; older releases try the
        // hidden (Looper, Callback, boolean) constructor with true, falling back to a plain
        // synchronous Handler if it is absent.
        if (async) {
            if (Build.VERSION.SDK_INT >= 28) {
                return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            }
            val constructor = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (ignored: NoSuchMethodException) {
                return Handler(looper)
            }
            return constructor.newInstance(looper, null, true)
        }
        return Handler(looper)
    }
}
