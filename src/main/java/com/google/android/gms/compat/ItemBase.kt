/*
 * Empty abstract base class, with no members, for item types to extend.
 */
package com.google.android.gms.compat

abstract class ItemBase
