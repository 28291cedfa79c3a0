/*
 * Collects ServiceReadyObserver instances and notifies them together once assembly is finished.
 */
package com.vallenix.tutor.live.room.container

/**
 * 用于注册 ServiceReadyObserver
 */
interface ServiceReadyRegistry {
    fun addServiceReadyObserver(observer: ServiceReadyObserver)

    /**
     * 通知所有observer服务ready
     */
    fun notifyServiceReady()
}
