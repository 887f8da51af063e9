package com.google.android.gms.compat

/**
 * Stand-in for kotlinx.coroutines.MainCoroutineDispatcher, the base of main-thread dispatchers. The
 * companion lets DispatchersInit name the type as a value.
 */
abstract class MainDispatcher : DispatcherElement() {
    companion object
}
