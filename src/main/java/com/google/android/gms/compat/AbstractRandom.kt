/*
 * Declares an int source whose companion forwards each call to one shared ThreadLocalRandomImpl.
 */
package com.google.android.gms.compat

import java.io.Serializable

abstract class AbstractRandom {

    abstract fun nextInt2(): Int

    companion object Default : AbstractRandom(), Serializable {
        @JvmField
        val defaultRandom: AbstractRandom = ThreadLocalRandomImpl()

        override fun nextInt2(): Int = defaultRandom.nextInt2()
    }
}
