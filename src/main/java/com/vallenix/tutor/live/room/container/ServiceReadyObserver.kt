/*
 * Callback for objects that wait until all modules are assembled; the default does nothing.
 */
package com.vallenix.tutor.live.room.container

interface ServiceReadyObserver {
    /**
     * 所有模块装配完成后调用
     */
    fun onServiceReady() = Unit
}
