/*
 * Empty open base class, extended by ExtendedBaseComponent in this package.
 */
package com.google.android.gms.compat

public open class BaseComponent
