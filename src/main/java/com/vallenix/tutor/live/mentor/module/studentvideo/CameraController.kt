/*
 * Declares how the camera is closed for a video mic, with completion reported through
 * CloseCallback, and how its state is restored.
 */
package com.vallenix.tutor.live.mentor.module.studentvideo

interface CameraController {
    interface CloseCallback {
        fun onComplete()
    }

    fun closeCameraForVideoMic(callback: CloseCallback)

    fun restoreCameraStateAndOpen()

    fun restoreCameraStateWhenReconnected()
}
