/*
 * Open subclass of BaseComponent with no members, extended by LeafBaseComponent.
 */
package com.google.android.gms.compat

public open class ExtendedBaseComponent : BaseComponent()
