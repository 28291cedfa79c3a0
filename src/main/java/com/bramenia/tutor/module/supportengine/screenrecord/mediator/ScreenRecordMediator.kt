/*
 * Implements the ScreenRecorder2 interface by passing each call straight to ComScreenRecorder2, so
 * any state and call-order rules live behind those engine calls. Engine and camera events are
 * narrowed to the caller's callbacks: record errors, ready file paths and camera errors are passed
 * on, and every other event is dropped. Which engine call each override makes is set by the code,
 * not by a matching name, so read each body before relying on a method's name.
 */
package com.bramenia.tutor.module.supportengine.screenrecord.mediator

import android.content.Context
import android.content.Intent
import android.view.View
import com.vallenix.engine.sdk.api.CameraEventsHandler
import com.vallenix.engine.sdk.api.LocalEngineCallback
import com.vallenix.engine.sdk.api.ScreenRecordCropConfig
import com.vallenix.engine.sdk.api.VideoRenderConfig
import com.vallenix.engine.sdk.api.VideoRenderViewFactory
import com.bramenia.android.mediator.screenrecord.PathCallback
import com.bramenia.android.mediator.screenrecord.RecordCropConfig
import com.bramenia.android.mediator.screenrecord.ScreenRecorder2
import com.bramenia.android.mediator.screenrecord.ScreenRecorderCallback2
import com.bramenia.tutor.module.supportengine.screenrecord.ScreenRecorder2 as ComScreenRecorder2

class ScreenRecordMediator : ScreenRecorder2 {

    override fun startRecording(mode: Int, screenRecorderCallback: ScreenRecorderCallback2) {
        ComScreenRecorder2.startEngine(object : LocalEngineCallback {
            override fun audioStreamTypeChanged(audioStreamType: Int) {
            }

            override fun onAudioRecordingStart() {
            }

            override fun onAudioRecordingStop() {
            }

            // Record errors go out through onVideoSizeChanged, with level and code passed in that
            // order.
            override fun onRecordError(level: Int, code: Int) {
                screenRecorderCallback.onVideoSizeChanged(level, code)
            }

            // filePath is passed on without a null check, so onPathSaved can receive null.
            override fun onRecordFileReady(filePath: String?) {
                screenRecorderCallback.onPathSaved(filePath)
            }

            override fun onVideoFrameReceived(senderUserId: Int, type: Int) {

            }

        }, mode)
    }

    /**
     * Stops the engine; startRecording() is the method that starts it.
     */
    override fun start() {
        ComScreenRecorder2.stopEngine()
    }

    override fun cropVideo(dir: String, overlayImgPath: String, cropConfig: RecordCropConfig, onSuccess: (() -> Unit)?, onPath: ((String) -> Unit)?) {
        // Inside run, offsetX, offsetY, width and height are cropConfig's properties, copied in
        // that order into the engine's crop config before startRecord is called.
        cropConfig.run {
            val config = ScreenRecordCropConfig(offsetX, offsetY, width, height)
            ComScreenRecorder2.startRecord(dir, overlayImgPath, config, onSuccess, onPath)
        }
    }

    /**
     * Calls pauseRecord; both callbacks are passed through unchanged and may be null.
     */
    override fun finishRecording(onSuccess: (() -> Unit)?, onPath: ((String) -> Unit)?) {
        ComScreenRecorder2.pauseRecord(onSuccess, onPath)
    }

    override fun handlePermissionResult(permissionData: Intent) {
        ComScreenRecorder2.setPermissionData(permissionData)
    }

    /**
     * Returns the engine's renderer view, built from a mirrored render config.
     */
    override fun createPreview(context: Context): View? {
        return context.run {
            var config = VideoRenderConfig.Build().createMirroredRender()
            VideoRenderViewFactory.CreateRenderer(context, config)
        }
    }

    override fun attachView(view: View, callback: PathCallback) {
        view.run {
            // Opens the camera into this view; only onCameraError reaches the caller, passing a
            // possibly null description to onPathResult.
            ComScreenRecorder2.openCamera(this, object : CameraEventsHandler {
                override fun onFirstFrameAvailable() {

                }

                override fun onCameraOpening(cameraName: String?) {
                }

                override fun onCameraDisconnected() {
                }

                override fun onCameraFreezed(errorDescription: String?) {
                }

                override fun onCameraError(errorDescription: String?) {
                    callback.onPathResult(errorDescription)
                }

                override fun onCameraClosed() {
                }

            })
        }

    }

    override fun stop() {
        ComScreenRecorder2.closeCamera()
    }

    /**
     * Returns the engine's speech input level as the state value.
     */
    override fun getState(): Int {
        return ComScreenRecorder2.getSpeechInputLevel()
    }

    /**
     * Passes requestCode and onGranted to playBell.
     */
    override fun requestPermission(requestCode: Int, onGranted: (() -> Unit)?) {
        ComScreenRecorder2.playBell(requestCode, onGranted)
    }

    /**
     * The enabled flag and both callbacks go to stopRecord.
     */
    override fun setAudioEnabled(enabled: Boolean, onSuccess: (() -> Unit)?, onPath: ((String) -> Unit)?) {

        ComScreenRecorder2.stopRecord(enabled, onSuccess, onPath)
    }

    /**
     * Calls resumeRecord with the same callbacks.
     */
    override fun saveRecording(onSuccess: (() -> Unit)?, onPath: ((String) -> Unit)?) {
        ComScreenRecorder2.resumeRecord(onSuccess, onPath)
    }

    override fun release() {
        ComScreenRecorder2.stopBell()
    }

}
