/*
 * Gives a coroutine context element a fixed key and leaves get, minusKey and plus to the Element
 * interface defaults.
 */
package com.google.android.gms.compat

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key

public abstract class AbstractCoroutineContextElement(public final override val key: Key<*>) : Element {
    /**
     * Folding passes only this element, so the operation runs exactly once, on the initial value
     * and this.
     */
    public override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(initial, this)

    public override operator fun <E : Element> get(key: Key<E>): E? =
        super.get(key)

    public override fun minusKey(key: Key<*>): CoroutineContext =
        super.minusKey(key)

    public override operator fun plus(context: CoroutineContext): CoroutineContext =
        super.plus(context)
}
