/*
 * Adapts the engine SDK's CameraEventsHandler to a CameraEventsListener. Each callback logs on the
 * thread that called it, then posts the same call to the main looper. As a result, the listener
 * always runs on the main thread, in the order the events arrived.
 */
package com.vallenix.tutor.engine.agent.callback.live

import android.os.Handler
import android.os.Looper

import com.vallenix.engine.sdk.api.CameraEventsHandler
import com.vallenix.tutor.engine.agent.EngineLogger

internal class MainThreadCameraEventsHandler(val cameraEventsHandler: CameraEventsListener) : CameraEventsHandler {

    private val logger = EngineLogger("CameraEventsHandler")
    /**
     * Bound to the main looper at construction. Posted calls run there in FIFO order, possibly
     * after the SDK thread has moved on.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCameraError(errorDescription: String?) {
        logger.addExtra("errorDescription", errorDescription).error("onCameraError")
        handler.post { cameraEventsHandler.onCameraError(errorDescription) }
    }

    /**
     * The SDK's camera argument is passed on unchanged as the listener's cameraName.
     */
    override fun onCameraOpening(camera: String?) {
        logger.addExtra("cameraName", camera).error("onCameraOpening")
        handler.post { cameraEventsHandler.onCameraOpening(camera) }
    }

    override fun onCameraDisconnected() {
        logger.error("onCameraDisconnected")
        handler.post { cameraEventsHandler.onCameraDisconnected() }
    }

    override fun onCameraFreezed(errorDescription: String?) {
        logger.addExtra("errorDescription", errorDescription).error("onCameraFreezed")
        handler.post { cameraEventsHandler.onCameraFreezed(errorDescription) }
    }

    override fun onFirstFrameAvailable() {
        logger.error("onFirstFrameAvailable")
        handler.post { cameraEventsHandler.onFirstFrameAvailable() }
    }

    override fun onCameraClosed() {
        logger.error("onCameraClosed")
        handler.post { cameraEventsHandler.onCameraClosed() }
    }
}
