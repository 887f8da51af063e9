package com.google.android.gms.compat

/**
 * Stand-in for kotlinx.coroutines.scheduling.CoroutineScheduler (internal there): keeps the pool
 * settings it is built with; nothing calls into it.
 */
class CoroutineScheduler(
    @JvmField val corePoolSize: Int,
    @JvmField val maxPoolSize: Int,
    @JvmField val idleWorkerKeepAliveNs: Long,
    @JvmField val schedulerName: String?
)
