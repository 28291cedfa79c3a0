/*
 * Declares the camera events a listener receives: opening, first frame, freeze, error, disconnect
 * and close.
 */
package com.vallenix.tutor.engine.agent.callback.live

interface CameraEventsListener {
    fun onCameraError(errorDescription: String?)
    fun onCameraFreezed(errorDescription: String?)
    fun onFirstFrameAvailable()
    fun onCameraOpening(cameraName: String?)
    fun onCameraDisconnected()
    fun onCameraClosed()
}
