/*
 * Contract for registering modules and fetching them by class; hasAnnotation defaults to true.
 */
package com.vallenix.tutor.live.mediator

interface ServiceRegistry {
    fun <T> getService(serviceClass: Class<T>): T?
    fun registerService(service: Any, hasAnnotation: Boolean = true)
}
