/*
 * Lets callers attach a ModuleLifecycleListener to receive a module's lifecycle events.
 */
package com.vallenix.tutor.live.mediator.a

interface CallbackRegistrar {
    fun addCallback(listener: ModuleLifecycleListener)
}
