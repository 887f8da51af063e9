package com.google.android.gms.compat

import java.util.concurrent.TimeUnit

/**
 * Stand-in for kotlinx.coroutines.scheduling's CORE_POOL_SIZE, MAX_POOL_SIZE and
 * IDLE_WORKER_KEEP_ALIVE_NS defaults.
 */
object SchedulerDefaults {
    @JvmField
    val corePoolSize: Int = cpuCount.coerceAtLeast(2)

    @JvmField
    val maxPoolSize: Int = (1 shl 21) - 2

    @JvmField
    val idleWorkerKeepAliveNs: Long = TimeUnit.SECONDS.toNanos(60)
}
