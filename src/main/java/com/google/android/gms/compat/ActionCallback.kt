/*
 * Declares hooks for finishing an action and toggling its loading state.
 */
package com.google.android.gms.compat

interface ActionCallback {
    fun onComplete()
    fun setLoading(isLoading: Boolean)
}
