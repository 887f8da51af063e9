package com.google.android.gms.compat

/**
 * Stand-in for kotlinx.coroutines.internal.LockFreeTaskQueue (the base of the scheduler's global
 * queue); nothing is queued through it here.
 */
open class SharedPool<E : Any>(@JvmField val singleConsumer: Boolean)

/** Stand-in for kotlinx.coroutines.scheduling.Task, the element type of the global queue. */
interface PooledRandom : Runnable
