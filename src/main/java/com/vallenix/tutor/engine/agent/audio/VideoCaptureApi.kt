/*
 * Declares camera capture, preview and camera-based check calls. LiveAclProtocol sends capture and
 * its start/stop pairs to the live engine proxy. Camera preview, audio level and speaker calls go
 * to PreAclLiveEngineService, and capture tracks are resolved from the local user id or taken from
 * the caller.
 */
package com.vallenix.tutor.engine.agent.audio

import android.view.View
import com.vallenix.engine.sdk.api.ConcentrationCallback
import com.vallenix.engine.sdk.api.HandActionCallback
import com.vallenix.tutor.engine.agent.callback.live.CameraEventsListener
import com.vallenix.tutor.engine.agent.data.VideoTrackInfo

/**
 * 摄像头捕获与相机控制契约
 */
interface VideoCaptureApi {
    /**
     * Forwarded unchanged to PreAclLiveEngineService, as is stopCameraPreview.
     */
    fun startCameraPreview(
        trackType: Int, cameraEventsHandler: CameraEventsListener,
        view: View
    ): Int

    fun stopCameraPreview(
        trackType: Int, cameraEventsHandler: CameraEventsListener,
        view: View
    ): Int

    /**
     * Starts the engine's concentration check; getReceiveState stops it.
     */
    fun setConcentrationCallback(value: ConcentrationCallback): Int

    fun setHandActionCallback(value: HandActionCallback): Int

    /**
     * The null-tolerant track form of startVideoCapture; LiveAclProtocol wraps cameraHandler in a
     * new MainThreadCameraEventsHandler on each call.
     */
    fun startVideoCaptureTrack(
        videoTrackInfo: VideoTrackInfo?,
        renderView: View,
        cameraHandler: CameraEventsListener
    ): Int

    fun stopVideoCaptureTrack(videoTrackInfo: VideoTrackInfo?): Int

    fun setCaptureDevice(isFront: Boolean): Int

    fun enableBeautify(enable: Boolean, smoothDegree: Double, whitenDegree: Double): Int

    fun startVideoCapture(
        videoTrackType: Int,
        renderView: View,
        cameraHandler: CameraEventsListener
    ): Int

    /**
     * Stops capture of the local user's track of this type, resolved through the provider set in
     * startSession.
     */
    fun stopVideoCapture(videoTrackType: Int): Int

    /**
     * LiveAclProtocol returns engine.stopHandActionCheck() here.
     */
    fun getSendLatency(): Int

    /**
     * LiveAclProtocol returns engine.stopConcentrationCheck() here.
     */
    fun getReceiveState(): Int

    fun getAudioLevel(param: Int): Int

    fun setSpeaker(state: Int): Int
}
