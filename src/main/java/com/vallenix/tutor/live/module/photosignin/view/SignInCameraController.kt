package com.vallenix.tutor.live.module.photosignin.view

import android.hardware.Camera
import android.util.Log
import com.vallenix.tutor.live.frog.IDebugLog
import com.vallenix.tutor.live.frog.createLog
import com.google.android.cameraview.AspectRatio
import com.google.android.cameraview.CameraView
import com.google.android.cameraview.exception.CameraException
import com.google.android.cameraview.exception.CameraExceptionType

internal class SignInCameraController(
        private val cameraView: CameraView
) {
    private val logger: IDebugLog = createLog("SignInCamera")
    private var enabled: Boolean = true
    private var status: CameraStatus = CameraStatus.INITIAL

    var facing: Int = 0
        private set

    var pictureListener: PhotoCaptureCallback? = null

    private val callback = object : CameraView.Callback() {
        override fun onCameraOpened(cameraView: CameraView) {
            cameraView.let {
                it.setFlash(0)
                it.setManualFocus(true)
                it.setFacing(facing)
            }
            configurePreview()
        }

        override fun onCameraClosed(cameraView: CameraView) = Unit

        override fun onPictureTaken(cameraView: CameraView, data: ByteArray) {
            pictureListener?.onPictureTaken(cameraView, data)
        }

        override fun onError(e: CameraException) { handleCameraError(e) }
    }

    /**
     * Logs the error details and disables the controller for good: enabled is never set back to
     * true, so later start, stop and takePicture calls do nothing.
     */
    private fun handleCameraError(e: CameraException) = let {
        logger
                .putField("errorMsg", e.message)
                .putField("errorType", e.type)
                .putField("originErrorMessage", e.originException?.message)
                .putField("originErrorCause", e.originException?.cause)
                .putField("originErrorTrace", Log.getStackTraceString(e.originException))
                .error("onCameraError")
        enabled = false
        pictureListener?.onCameraError(e)
    }

    fun attach() {
        pickCameraId()
        cameraView.addCallback(callback)
    }

    // Uses the front camera when one is found, otherwise camera 0.
    private fun pickCameraId() {
        val cameraCount = Camera.getNumberOfCameras()
        // With no camera the error path runs before the callback is added, so the listener must
        // already be set to hear about it.
        if (cameraCount == 0) {
            handleCameraError(CameraException(
                    "getNumberOfCameras 0",
                    CameraExceptionType.CAMERA_NOT_AVAILABLE
            ))
            return
        }
        val info = Camera.CameraInfo()
        for (i in 0 until cameraCount) {
            try {
                Camera.getCameraInfo(i, info)
            } catch (e: RuntimeException) {
                logger
                        .putField("cameraId", i)
                        .putField("errorMsg", e.toString())
                        .putField("cameraInfoErrorStack", Log.getStackTraceString(e))
                        .info("pickCameraId")
                // A failed getCameraInfo ends the search at once and falls back to facing 0
                // instead of probing the remaining cameras.
                facing = 0
                return
            }
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                facing = 1
                return
            }
        }
        facing = 0
    }

    fun startCamera() {
        if (!enabled) return
        configurePreview()
        try {
            cameraView.start()
            status = CameraStatus.OPEN
        } catch (e: Exception) {
            handleCameraError(CameraException(
                    "startCamera failed",
                    CameraExceptionType.OTHER,
                    e
            ))
        }
    }

    fun stopCamera() {
        if (!enabled) return
        if (status == CameraStatus.INITIAL) return
        try {
            cameraView.stop()
            // TAKE_PICTURE is kept through a stop, so restartCamera will not reopen the camera
            // after a capture.
            if (status != CameraStatus.TAKE_PICTURE) {
                status = CameraStatus.CLOSE
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Only a camera stopped from OPEN restarts; INITIAL and TAKE_PICTURE are left alone.
     */
    fun restartCamera() {
        if (status == CameraStatus.CLOSE) {
            startCamera()
        }
    }

    fun takePicture() {
        if (!enabled) return
        try {
            cameraView.takePicture()
            status = CameraStatus.TAKE_PICTURE
        } catch (e: Exception) {
            handleCameraError(CameraException(
                    "takePicture failed",
                    CameraExceptionType.OTHER,
                    e
            ))
        }
    }

    /**
     * Runs both before start and again in onCameraOpened, so the 4:3 ratio holds once the device
     * is open.
     */
    private fun configurePreview() = cameraView
            .setAspectRatio(AspectRatio.parse("4:3"))
            .also { onPreviewConfigured() }

    private fun onPreviewConfigured() = Unit
}
