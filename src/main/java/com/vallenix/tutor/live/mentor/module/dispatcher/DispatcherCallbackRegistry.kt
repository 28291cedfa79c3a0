/*
 * Lets a module hand its camera and mic callbacks to the dispatcher that drives them.
 */
package com.vallenix.tutor.live.mentor.module.dispatcher

interface DispatcherCallbackRegistry {

    fun setCameraDispatcherCallback(cameraDispatcherCallback: CameraDispatcherCallback)

    fun setMicDispatcherCallback(micDispatcherCallback: MicDispatcherCallback)

}
