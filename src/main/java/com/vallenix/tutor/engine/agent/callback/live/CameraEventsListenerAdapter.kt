/*
 * Gives every camera callback an empty body, so a subclass overrides only the events it cares
 * about and the other events are silently ignored.
 */
package com.vallenix.tutor.engine.agent.callback.live

open class CameraEventsListenerAdapter : CameraEventsListener {
    override fun onCameraError(errorDescription: String?) {
    }

    override fun onCameraFreezed(errorDescription: String?) {
    }

    override fun onFirstFrameAvailable() {
    }

    override fun onCameraOpening(cameraName: String?) {
    }

    override fun onCameraDisconnected() {
    }

    override fun onCameraClosed() {
    }
}
