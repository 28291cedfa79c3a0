/*
 * Runs one speech-recognition session at a time by pairing the device microphone with a websocket
 * client for the configured service. startRecognition starts recording, then creates a fresh
 * RecognitionListener and SpeechWebSocketClient for the current language. While recording and
 * submission are enabled, RecordingListener forwards AAC frames to that client. Results and errors
 * arrive on the listener and are re-posted through this scope before they reach the caller's
 * callback. A restart keeps the microphone running and replaces only the websocket and listener;
 * this is how language switches work.
 */
package com.bramenia.tutor.module.speechrecognition.manager

import com.vallenix.engine.sdk.api.DeviceEngine
import com.vallenix.tutor.live.frog.FrogLog
import com.bramenia.android.common.helper.NetworkHelper2
import com.bramenia.tutor.module.speechrecognition.a.NoOpRecordingCallback
import com.bramenia.tutor.module.speechrecognition.config.Language
import com.bramenia.tutor.module.speechrecognition.config.SpeechSupport
import com.bramenia.tutor.module.speechrecognition.websocket.AsrListener
import com.bramenia.tutor.module.speechrecognition.websocket.SpeechWebSocketClient

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import kotlin.coroutines.CoroutineContext

/**
 * @param support 中文接口或者英文接口
 * @param callback 语音识别使用方设置的回调
 */
class SpeechRecognitionManager(
    private val support: SpeechSupport,
    private val callback: SpeechRecognitionCallback

) : CoroutineScope {

    /**
     * 日志
     */
    private val logger = FrogLog.createLog("SpeechRecognitionManager")

    /**
     * Work launched from the recorder and websocket listeners runs through this scope, so the
     * caller's callback is invoked on the main thread.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + Job()

    /**
     * 是否正在录音
     */
    private var recording: Boolean = false

    /**
     * websocket 连接
     */
    private var webSocketClient: SpeechWebSocketClient? = null

    /**
     * 接收服务回调
     */
    private var recognitionListener: RecognitionListener? = null

    /**
     * 录音是否送服务
     */
    private var audioSubmissionEnabled: Boolean = true

    /**
     * 当前使用的语言
     * 但是录音是中英文公用一个录音设备，所以这里的语言其实代表了识别时用接
     * 收中文服务还是英文服务
     */
    private var language: Language = Language.CHINESE

    @JvmOverloads
    fun startRecognition(
        startCause: SpeechRecognitionStartCause = SpeechRecognitionStartCause.NEW
    ) {
        // Starting while already recording first tears down the old websocket and listener with
        // cause RESTART. This leaves the microphone running and recording true, and it reports
        // onRecognitionEnded before the new onRecognitionStarted.
        if (recording) {
            logger.warn("startRecognition/alreadyRecording")
            endRecognition(SpeechRecognitionEndCause.RESTART)
        }
        logger.putField("cause", startCause)
                .putField("curLanguage", language)
                .warn("startRecognition")

        // onRecognitionStarted is reported before any check, so each failure path below is paired
        // with an onRecognitionEnded(ERROR).
        callback.onRecognitionStarted(startCause)

        if (!NetworkHelper2.isNetworkAvailable()) {
            logger.error("startRecognition/failure/noNetwork")
            callback.onError(SpeechRecognitionError.NO_NETWORK)
            endRecognition(SpeechRecognitionEndCause.ERROR)
            return
        }

        // A result of zero means success. A RESTART while still recording skips reopening the
        // microphone and reuses the running recording. Otherwise the microphone is started with a
        // timeout argument of 1000 * 6 = 6000.
        val result = when {
            recording && startCause == SpeechRecognitionStartCause.RESTART -> 0
            else -> {
                DeviceEngine.startRecordingMicrophoneTimeout(RecordingListener(), 1000 * 6)
            }
        }

        if (result == 0) {
            logger.warn("startRecognition/success")
            recording = true
            // Each start creates a new listener and client, so late events from an earlier
            // connection reach a listener that endRecognition has set inactive, and they are
            // dropped.
            recognitionListener = RecognitionListener()
            recognitionListener?.setActive(true)
            webSocketClient = SpeechWebSocketClient(support, language, recognitionListener!!)
            webSocketClient?.start()
        } else {
            logger.error("startRecognition/failure/startRecordingFailure")
            callback.onError(SpeechRecognitionError.START_RECORDING_FAILURE)
            endRecognition(SpeechRecognitionEndCause.ERROR)
        }
    }

    /**
     * @param language 切换到什么语言
     */
    fun setLanguage(language: Language) {
        // Setting the current language again does nothing. Otherwise, while recording, the session
        // restarts with cause RESTART, so only the websocket is reopened for the new language and
        // the microphone keeps running.
        if (this.language == language) return
        logger.putField("curLanguage", this.language)
                .putField("changeTo", language)
                .warn("switchLanguage")
        this.language = language
        if (recording) {
            startRecognition(SpeechRecognitionStartCause.RESTART)
        }
    }

    /**
     * This only controls whether RecordingListener forwards recorded audio; the microphone and
     * websocket keep running while it is disabled.
     */
    fun setAudioSubmissionEnabled(isEnabled: Boolean) {
        audioSubmissionEnabled = isEnabled
        logger.putField("isAudioSubmissionEnabled", audioSubmissionEnabled)
                .warn("toggleAudioSubmission")
    }

    @JvmOverloads
    fun endRecognition(
        endCause: SpeechRecognitionEndCause = SpeechRecognitionEndCause.MANUAL
    ) {
        logger.putField("cause", endCause)
                .putField("curLanguage", language)
                .warn("endRecognition")
        // RESTART keeps the microphone open for the following startRecognition; every other cause
        // stops it and clears recording.
        if (recording && endCause != SpeechRecognitionEndCause.RESTART) {
            logger.error("endRecognition/stopRecording")
            DeviceEngine.stopRecordingMicrophone()
            recording = false
        }
        // The websocket and listener are torn down even if nothing was started, and
        // onRecognitionEnded is reported in every case.
        webSocketClient?.stop()
        webSocketClient = null
        recognitionListener?.setActive(false)
        recognitionListener = null
        callback.onRecognitionEnded(endCause)
    }

    /**
     * 录音回调
     * 音频消息在开启录音时启动，在关闭录音时终结
     */
    inner class RecordingListener : NoOpRecordingCallback() {

        override fun onMicrophoneRecordedAacData(aacData: ByteArray?, level: Int, vad: Int) {
            // Frames are dropped unless a session is recording with submission enabled, and null
            // or empty buffers are skipped. Only AAC data is forwarded; the other formats fall
            // through to the no-op base.
            if (!recording || !audioSubmissionEnabled) {
                return
            }
            if (aacData == null || aacData.isEmpty()) {
                return
            }
            webSocketClient?.sendAudio(aacData)
        }

        override fun onNoSpeechTimeoutEvent() {
            if (!recording) {
                return
            }
            // Posted through the main-thread scope, like the websocket events below.
            launch {
                callback.onNoSpeechTimeout()
            }
            logger.warn("onNoSpeechTimeoutEvent")
        }
    }


    /**
     * 网络的回调（异步）
     * 网络连接只会在开启录音时创建
     */
    private inner class RecognitionListener : AsrListener {

        /**
         * 上一次收到的识别结果，用于过滤重复结果
         */
        private var result: String? = null

        /**
         * 是否工作
         */
        private var active: Boolean = false


        fun setActive(active: Boolean) {
            this.active = active
        }

        override fun onConnected() {
            logger.warn("onRecognitionServiceConnected")
            launch { callback.onServiceConnected() }
        }

        override fun onToken(result: String) {
            // A result equal to the last one delivered is dropped, so the caller sees only
            // changes; for example, tokens "hi", "hi", "hi there" produce two onResult calls. The
            // language is read when the launched block runs.
            if (active && this.result != result) {
                logger.putField("result", result).warn("onRecognitionResultReceived")
                this.result = result
                launch { callback.onResult(result, language) }
            }
        }

        override fun onNothingRecognized() {
            if (!active) {
                return
            }
            logger.warn("onRecognitionNoResult")
            launch { callback.onNoResult() }
        }

        override fun onFailure() {
            launch {
                // The active check runs inside the launched block on the main thread, so a session
                // that ended in between reports no error and does not end a second time.
                if (!active) {
                    return@launch
                }
                logger.error("onRecognitionServiceConnectionError")
                callback.onError(SpeechRecognitionError.SPEECH_RECOGNITION_SERVICE_CONNECTION_ERROR)
                endRecognition(SpeechRecognitionEndCause.ERROR)
            }
        }

        override fun onClosing() {
            logger.warn("onRecognitionServiceDisconnecting")
        }

        override fun onClosed() {
            logger.warn("onRecognitionServiceDisconnected")
            // Resets duplicate filtering once the connection has closed.
            result = null
        }
    }


    companion object {

    }
}
