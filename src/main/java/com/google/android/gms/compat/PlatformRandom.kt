/*
 * Returns nextInt from the calling thread's Random, so only ThreadLocalRandomImpl instances pass
 * this cast.
 */
package com.google.android.gms.compat

abstract class PlatformRandom : AbstractRandom() {

    override fun nextInt2(): Int = (this as ThreadLocalRandomImpl).implStorage.get().nextInt()
}
