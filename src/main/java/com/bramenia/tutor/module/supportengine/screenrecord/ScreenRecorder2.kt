/*
 * Wraps the local media engine as a single recorder with a four-call state machine. startRecord
 * moves IDLE to RECORDING, pauseRecord moves RECORDING to PAUSE, resumeRecord moves PAUSE back to
 * RECORDING, and stopRecord returns any other state to IDLE. Each call is rejected with the same
 * localized error string when the current status does not allow it. The engine is called only when
 * the status allows it, and status changes only when the engine returns 0. Bell playback goes
 * through one shared RingPlayer, whose end events depend on startEngine having connected the
 * dispatcher to the player engine.
 */
package com.bramenia.tutor.module.supportengine.screenrecord

import android.content.Intent
import android.util.Log
import android.view.View
import com.vallenix.engine.sdk.api.CameraEventsHandler
import com.vallenix.engine.sdk.api.DeviceEngine
import com.vallenix.engine.sdk.api.EngineSdk
import com.vallenix.engine.sdk.api.LocalEngine
import com.vallenix.engine.sdk.api.LocalEngineCallback
import com.vallenix.engine.sdk.api.ScreenRecordCropConfig
import com.vallenix.tutor.live.engine.player.MediaPlayerCallbackDispatcher
import com.vallenix.tutor.live.engine.player.MediaPlayerEngineHelper
import com.bramenia.android.common.util.ResUtils
import com.bramenia.tutor.module.supportengine.R
import com.bramenia.tutor.module.supportengine.screenrecord.RecorderStatus.IDLE
import com.bramenia.tutor.module.supportengine.screenrecord.RecorderStatus.PAUSE
import com.bramenia.tutor.module.supportengine.screenrecord.RecorderStatus.RECORDING

object ScreenRecorder2 {
    /**
     * Only this object's calls change the status. It does not follow engine-side changes such as
     * stopEngine or a recording the engine ends on its own.
     */
    private var status = IDLE

    /**
     * Created on first playBell and kept afterwards; stopBell releases it but does not discard it,
     * so later bells reuse it.
     */
    private val ringPlayer by lazy { RingPlayer() }

    fun startEngine(localEngineCallback: LocalEngineCallback, overlayType: Int) {
        EngineSdk.startLocalEngine(localEngineCallback, overlayType)
        // Connects the dispatcher to the player engine so RingPlayer's bell-end callbacks receive
        // events.
        MediaPlayerEngineHelper.registerCallback(MediaPlayerCallbackDispatcher.getInstance())
        // Resets the status so a restarted engine accepts startRecord even if a previous recording
        // was never stopped.
        status = IDLE
    }

    /**
     * Leaves the status as it is, so after stopping the engine, a RECORDING or PAUSE status
     * remains until startEngine resets it.
     */
    fun stopEngine() {
        EngineSdk.stopLocalEngine()
    }

    fun startRecord(dir: String, overlayImgPath: String, cropConfig: ScreenRecordCropConfig, onStartSucc: (() -> Unit)?, onError: ((String) -> Unit)?) {
        if (status != IDLE) {
            onError?.invoke(ResUtils.getString(R.string.tutor_support_engine_error_message))
            Log.e("ScreenRecorder", "正在录制中，无法再次开启")
            return
        }
        val result = LocalEngine.startScreenRecord(dir, overlayImgPath, cropConfig)
        // Only -1 and 0 are handled. Any other result fires neither callback and leaves the status
        // at IDLE.
        when (result) {
            -1 -> {
                onError?.invoke(ResUtils.getString(R.string.tutor_support_engine_error_message))
            }
            0 -> {
                status = RECORDING
                onStartSucc?.invoke()
            }
        }
    }

    fun pauseRecord(onPauseSucc: (() -> Unit)?, onError: ((String) -> Unit)?) {
        if (status != RECORDING) {
            onError?.invoke(ResUtils.getString(R.string.tutor_support_engine_error_message))
            Log.e("ScreenRecorder", "未开始录制，无法暂停")
            return
        }
        // As in the other calls, a result other than 0 or -1 leaves the status at RECORDING with
        // no callback.
        val result = LocalEngine.pauseScreenRecord()
        when (result) {
            -1 -> {
                onError?.invoke(ResUtils.getString(R.string.tutor_support_engine_error_message))
            }
            0 -> {
                status = PAUSE
                onPauseSucc?.invoke()
            }
        }
    }

    fun resumeRecord(onResumeSucc: (() -> Unit)?, onError: ((String) -> Unit)?) {
        if (status != PAUSE) {
            onError?.invoke(ResUtils.getString(R.string.tutor_support_engine_error_message))
            Log.e("ScreenRecorder", "未暂停，无法继续")
            return
        }
        // A result of -1 leaves the status at PAUSE, so resumeRecord can be retried.
        val result = LocalEngine.resumeScreenRecord()
        when (result) {
            -1 -> {
                onError?.invoke(ResUtils.getString(R.string.tutor_support_engine_error_message))
            }
            0 -> {
                status = RECORDING
                onResumeSucc?.invoke()
            }
        }
    }

    fun stopRecord(saveAfterStop: Boolean, onComplete: (() -> Unit)?, onError: ((String) -> Unit)?) {
        // Both RECORDING and PAUSE can be stopped. For example, PAUSE followed by stopRecord with
        // a result of 0 gives IDLE.
        if (status == IDLE) {
            onError?.invoke(ResUtils.getString(R.string.tutor_support_engine_error_message))
            Log.e("ScreenRecorder", "未开始，无法停止")
            return
        }
        // If the result is -1, the status stays unchanged, so a failed stop can be retried.
        val result = LocalEngine.stopScreenRecord(saveAfterStop)
        when (result) {
            -1 -> {
                onError?.invoke(ResUtils.getString(R.string.tutor_support_engine_error_message))
            }
            0 -> {
                status = IDLE
                onComplete?.invoke()
            }
        }
    }

    fun openCamera(view: View, handler: CameraEventsHandler) {
        LocalEngine.openCamera(view, handler)
    }

    fun closeCamera() {
        LocalEngine.closeCamera()
    }

    fun setPermissionData(permissionData: Intent) {
        LocalEngine.setPermissionData(permissionData)
    }

    fun getSpeechInputLevel(): Int {
        return DeviceEngine.getSpeechInputLevel()
    }

    /**
     * complete runs on the main thread when the bell ends. It is not called if the sound file
     * could not be prepared.
     */
    fun playBell(resId: Int, complete: (() -> Unit)?) {
        ringPlayer.playBell(resId, complete)
    }

    /**
     * Drops all pending completion lambdas and detaches from the dispatcher; whether a sound that
     * is already playing is cut off depends on the engine.
     */
    fun stopBell() {
        ringPlayer.release()
    }
}
