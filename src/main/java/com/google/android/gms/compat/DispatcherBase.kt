package com.google.android.gms.compat

/**
 * Open dispatcher base that builds one CoroutineScheduler from its pool sizes, name and
 * SchedulerDefaults keep-alive.
 */
public open class DispatcherBase(
    @JvmField val corePoolSize: Int = SchedulerDefaults.corePoolSize,
    @JvmField val maxPoolSize: Int = SchedulerDefaults.maxPoolSize,
    @JvmField val schedulerName: String? = "DefaultDispatcher"
) : ExecutorDispatcher() {
    @JvmField
    val idleKeepAliveNanos: Long = SchedulerDefaults.idleWorkerKeepAliveNs

    /**
     * Initializers run top to bottom, so idleKeepAliveNanos is already set when this scheduler is
     * built.
     */
    @JvmField
    public var scheduler: CoroutineScheduler =
        CoroutineScheduler(corePoolSize, maxPoolSize, idleKeepAliveNanos, schedulerName)
}
