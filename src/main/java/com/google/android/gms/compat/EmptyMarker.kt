/*
 * Declares an open, memberless class that others can extend as a marker.
 */
package com.google.android.gms.compat

open class EmptyMarker
