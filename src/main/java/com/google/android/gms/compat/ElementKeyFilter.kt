/*
 * Maps a context element to itself when it is a DispatcherElement, and to null otherwise.
 */
package com.google.android.gms.compat

import kotlin.coroutines.CoroutineContext

object ElementKeyFilter : Transformer<CoroutineContext.Element, DispatcherElement?>, Lambda(1) {
    override fun transform(element: CoroutineContext.Element): DispatcherElement? = element as? DispatcherElement
}
