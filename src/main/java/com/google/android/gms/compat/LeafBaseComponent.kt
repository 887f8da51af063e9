/*
 * Open subclass of ExtendedBaseComponent adding no members of its own.
 */
package com.google.android.gms.compat

public open class LeafBaseComponent : ExtendedBaseComponent()
