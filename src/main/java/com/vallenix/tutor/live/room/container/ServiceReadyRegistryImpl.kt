/*
 * Keeps observers in an insertion-ordered set, so adding the same observer twice still notifies it
 * only once. notifyServiceReady calls every stored observer each time it runs.
 */
package com.vallenix.tutor.live.room.container

class ServiceReadyRegistryImpl : ServiceReadyRegistry {

    private val observers = mutableSetOf<ServiceReadyObserver>()

    override fun addServiceReadyObserver(observer: ServiceReadyObserver) {
        observers.add(observer)
    }

    override fun notifyServiceReady() {
        observers.forEach {
            it.onServiceReady()
        }
    }
}
