/*
 * Keeps one java.util.Random per thread, created lazily on that thread's first get, so no two
 * threads share a Random.
 */
package com.google.android.gms.compat

import java.util.Random

class ThreadLocalRandomImpl : PlatformRandom() {
    class RandomThreadLocal : ThreadLocal<Random>() {

        /**
         * Returns a new initial [Random] instance.
         */
        override fun initialValue(): Random = Random()
    }

    public val implStorage: RandomThreadLocal = RandomThreadLocal()
}
