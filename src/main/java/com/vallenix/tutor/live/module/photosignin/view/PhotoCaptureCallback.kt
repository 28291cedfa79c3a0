/*
 * Gets the bytes of a picture a camera view has taken, or the camera's error.
 */
package com.vallenix.tutor.live.module.photosignin.view

import com.google.android.cameraview.CameraView
import com.google.android.cameraview.exception.CameraException

interface PhotoCaptureCallback  {
    fun onPictureTaken(cameraView: CameraView, data: ByteArray)

    fun onCameraError(exception: CameraException)
}
