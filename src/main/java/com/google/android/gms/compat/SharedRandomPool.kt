/*
 * A SharedPool of PooledRandom, constructed with false as its only argument.
 */
package com.google.android.gms.compat

class SharedRandomPool : SharedPool<PooledRandom>(false)
