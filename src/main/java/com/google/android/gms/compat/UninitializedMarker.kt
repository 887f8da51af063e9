/*
 * A single object that SynchronizedLazy uses to mark a value as not yet computed.
 */
package com.google.android.gms.compat

object UninitializedMarker
