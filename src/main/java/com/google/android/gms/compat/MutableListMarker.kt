/*
 * Empty marker interface with no members; implementing it adds no behavior.
 */
package com.google.android.gms.compat

interface MutableListMarker
