/*
 * Gives continuation interceptors a base that answers context lookups by the standard interceptor
 * key and by their own polymorphic key.
 */
package com.google.android.gms.compat

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

abstract class DispatcherElement : ContinuationInterceptor, AbstractCoroutineContextElement(ContinuationInterceptor.Key) {
    // A key matches when it is this element's key or a base key whose topmost key is this element's key.
    @Suppress("UNCHECKED_CAST")
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = if (key is AbstractCoroutineContextKey<*, *>) {
        // The key's safeCast transform makes the final choice, and a null from it means no match.
        if (this.key === key || key.topmostKey === this.key) key.safeCast.transform(this) as? E else null
    } else if (ContinuationInterceptor.Key === key) {
        this as E
    } else null

    /**
     * Mirrors get: the element drops out only for a key that get would resolve to non-null. Any
     * other key leaves it in place.
     */
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = if (key is AbstractCoroutineContextKey<*, *>) {
        if ((this.key === key || key.topmostKey === this.key) && key.safeCast.transform(this) != null) EmptyCoroutineContext else this
    } else if (ContinuationInterceptor.Key === key) {
        EmptyCoroutineContext
    } else this

    override fun toString(): String = "${this::class.java.simpleName}@${Prefs.hexAddress(this)}"

    /**
     * Registers under the interceptor key and filters through ElementKeyFilter, so it picks out
     * only DispatcherElement instances.
     */
    companion object Key : AbstractCoroutineContextKey<ContinuationInterceptor, DispatcherElement>(ContinuationInterceptor.Key, ElementKeyFilter)
}
