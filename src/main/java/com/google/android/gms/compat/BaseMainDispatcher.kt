/*
 * Abstract MainDispatcher subclass with no members; LooperDispatcher instances are typed as it.
 */
package com.google.android.gms.compat

public abstract class BaseMainDispatcher : MainDispatcher()
