package com.google.android.gms.compat

import kotlin.coroutines.CoroutineContext

/**
 * Stand-in for kotlin.coroutines.AbstractCoroutineContextKey (stdlib), with safeCast and topmostKey
 * public, as DispatcherElement reads them: a key under which an element is also found by its base key.
 */
abstract class AbstractCoroutineContextKey<B : CoroutineContext.Element, E : B>(
    baseKey: CoroutineContext.Key<B>,
    val safeCast: Transformer<CoroutineContext.Element, E?>
) : CoroutineContext.Key<E> {
    val topmostKey: CoroutineContext.Key<*> =
        if (baseKey is AbstractCoroutineContextKey<*, *>) baseKey.topmostKey else baseKey
}
