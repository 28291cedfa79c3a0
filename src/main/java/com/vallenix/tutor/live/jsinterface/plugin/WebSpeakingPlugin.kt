/*
 * Connects a web page's speaking and recording commands to a SpeakingController, and reports the
 * controller's events back to the page as protobuf packets encoded by ProtoCodec. Commands from
 * the page arrive through dispatch, which switches on a numeric type code. Controller callbacks go
 * to the listener built in init, which posts state, volume and audio packets back through
 * jsInterface. The plugin tracks its own state in connected, pendingBytes and speakingSender. The
 * page must open a socket (code 2) before start-speaking (code 3) has a channel to update; if the
 * socket is not yet ready, the start payload is held in pendingBytes and sent by onReady.
 */
package com.vallenix.tutor.live.jsinterface.plugin

import android.Manifest
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.vallenix.engine.sdk.api.RecordingMicrophoneInfo
import com.vallenix.tutor.engine.agent.layout.MicrophoneRecorder
import com.vallenix.tutor.live.audio.PermissionRequester
import com.vallenix.tutor.live.common.util.TagLogger
import com.vallenix.tutor.live.jsinterface.plugin.speaking.SpeakingChannel
import com.vallenix.tutor.live.jsinterface.proto.java.WebSpeakingProto.ASpeakingState
import com.vallenix.tutor.live.jsinterface.proto.java.WebSpeakingProto.ASpeakingState.ErrorType
import com.vallenix.tutor.live.jsinterface.proto.java.WebSpeakingProto.ASpeakingState.StateType
import com.vallenix.tutor.live.jsinterface.proto.java.WebSpeakingProto.ByteContent
import com.vallenix.tutor.live.jsinterface.proto.java.WebSpeakingProto.StringValue
import com.vallenix.tutor.live.jsinterface.proto.java.WebSpeakingProto.TextValue
import com.vallenix.tutor.live.jsinterface.proto.java.WebSpeakingProto.WStartSpeaking
import com.vallenix.tutor.live.jsinterface.webappdata.StartSpeakingData
import com.vallenix.tutor.live.jsinterface.webappdata.StopSpeakingData
import com.vallenix.tutor.live.jsinterface.webappdata.SpeakingTrackInfo
import com.vallenix.tutor.live.jsinterface.webappdata.WebOpenWebsocketMessage
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoCodec
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import com.vallenix.tutor.live.speaking.DownstreamMessage
import com.vallenix.tutor.live.speaking.SpeakingController
import com.vallenix.tutor.live.speaking.connection.WebSocketFailure
import com.vallenix.tutor.live.webview.LiveWebView
import com.google.protobuf.ByteString
import com.bramenia.android.common.helper.GsonHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference

/**
 * Web的语音识别
 */
class WebSpeakingPlugin @JvmOverloads constructor(
        activity: Activity,
        audioRecorder: MicrophoneRecorder,
        private val callback: PermissionHandler? = null
) : BasePlugin() {
    /**
     * Holds the activity weakly, and every use checks get(), so the permission flow does nothing
     * once the activity is gone.
     */
    private val activityRef: WeakReference<Activity?> = WeakReference(activity)
    var speakingManager: SpeakingController? = null
            private set
    private var speakingSender: SpeakingChannel? = null
    private var speakingListener: SpeakingController.SpeakingListener? = null
    /**
     * Set true by onReady and false by onSentence and resetState; start-speaking (code 3) reads it
     * to choose between calling stop() now and deferring the payload.
     */
    var connected = false
    /**
     * The start-speaking payload received while not connected; onReady sends a copy of it through
     * speakingSender and then clears it.
     */
    var pendingBytes: ByteArray? = null
    /**
     * Only the four listed state types are kept; any other input becomes UNKNOWN_TYPE, with
     * errorType fixed to UNKNOWN_ERROR and delay 0. Every state packet uses message type 10001,
     * while audio content uses 10000 (see onEvent).
     */
    fun buildStateMessage(type: StateType): String {
        val builder = ASpeakingState.newBuilder()
        when (type) {
            StateType.ON_NETWORK_CONNECTED ->
                builder.stateType = StateType.ON_NETWORK_CONNECTED
            StateType.ON_NETWORK_DISCONNECTED ->
                builder.stateType = StateType.ON_NETWORK_DISCONNECTED
            StateType.ON_RECORD_AUDIO_FAIL ->
                builder.stateType = StateType.ON_RECORD_AUDIO_FAIL
            StateType.ON_RECORD_AUDIO_SUCCESS ->
                builder.stateType = StateType.ON_RECORD_AUDIO_SUCCESS
            else ->
                builder.stateType = StateType.UNKNOWN_TYPE
        }
        builder.errorType = ErrorType.UNKNOWN_ERROR
        builder.delay = 0
        val ostream = ByteArrayOutputStream()
        val payload = builder.build().toByteArray()
        return ProtoCodec.encode(encodePacket(ostream,
                10001, payload))
    }

    /**
     * Network errors (WS_CONNECT_ERROR, WS_CLOSED, WS_FAILURE) map to ON_NETWORK_DISCONNECTED, and
     * recording errors (RECORD_ERROR, RECORD_PERMISSION_FAILURE) map to ON_RECORD_AUDIO_FAIL.
     * UNKNOWN_ERROR and any other value map to UNKNOWN_TYPE. The also blocks set errorType and
     * delay before stateType is assigned.
     */
    private fun buildErrorMessage(errorCode: ErrorType, delay: Int): String {
        val builder = ASpeakingState.newBuilder()
        when (errorCode) {
            ErrorType.WS_CONNECT_ERROR ->
                builder.stateType = StateType.ON_NETWORK_DISCONNECTED.also {
                    builder.errorType = ErrorType.WS_CONNECT_ERROR
                }.also { builder.delay = delay }
            ErrorType.WS_CLOSED ->
                builder.stateType = StateType.ON_NETWORK_DISCONNECTED
                        .also { builder.errorType = ErrorType.WS_CLOSED }
                        .also { builder.delay = delay }
            ErrorType.RECORD_ERROR ->
                builder.stateType = StateType.ON_RECORD_AUDIO_FAIL
                        .also { builder.errorType = ErrorType.RECORD_ERROR }
                        .also { builder.delay = delay }
            ErrorType.UNKNOWN_ERROR ->
                builder.stateType = StateType.UNKNOWN_TYPE
                        .also { builder.errorType = ErrorType.UNKNOWN_ERROR }
                        .also { builder.delay = delay }
            ErrorType.WS_FAILURE ->
                builder.stateType = StateType.ON_NETWORK_DISCONNECTED
                        .also { builder.errorType = ErrorType.WS_FAILURE }
                        .also { builder.delay = delay }
            ErrorType.RECORD_PERMISSION_FAILURE ->
                builder.stateType = StateType.ON_RECORD_AUDIO_FAIL
                        .also { builder.errorType = ErrorType.RECORD_PERMISSION_FAILURE }
                        .also { builder.delay = delay }
            else -> {
                builder.stateType = StateType.UNKNOWN_TYPE
                        .also { builder.errorType = ErrorType.UNKNOWN_ERROR }
                        .also { builder.delay = delay }
            }
        }
        val ostream = ByteArrayOutputStream()
        val payload = builder.build().toByteArray()
        return ProtoCodec.encode(encodePacket(ostream,
                10001, payload))
    }

    /**
     * Takes the numeric error code, because callers pass ErrorType.number.
     */
    private fun sendErrorState(error: Int) {
        // The generated valueOf(int) returns null for a number with no matching enum constant, and
        // then nothing is posted.
        val errorType = ErrorType.valueOf(error)
        if (errorType != null) {
            val message = buildErrorMessage(errorType, error)
            TagLogger.debug("send proto to web [error state]: $message")
            jsInterface?.postProto2Web(message)
        }
    }

    /**
     * cost is sent in the count field, packed the same way as state messages (type 10001).
     */
    private fun buildVolumeMessage(volume: Int, cost: Int): String {
        val builder = ASpeakingState.newBuilder()
        builder.stateType = StateType.ON_VOLUME_LEVEL
                .also { builder.volumeLevel = volume }
                .also { builder.count = cost }
        val ostream = ByteArrayOutputStream()
        val payload = builder.build().toByteArray()
        return ProtoCodec.encode(encodePacket(ostream,
                10001, payload))
    }

    /**
     * Writes the typed packet into the caller's stream and returns its bytes; every caller passes
     * a new stream, so packets never pile up across messages.
     */
    private fun encodePacket(ostream: ByteArrayOutputStream, messageType: Int, payload: ByteArray): ByteArray {
        ProtoCodec.writeMessage(ostream, messageType, payload)
        return ostream.toByteArray()
    }

    /**
     * Builds the controller and its listener and subscribes to EventBus; onRelease is where the
     * plugin unsubscribes again.
     */
    init {
        speakingManager = SpeakingController(audioRecorder)
        speakingListener = object : SpeakingController.SpeakingListener {
            // Runs when the socket is ready: marks connected, tells the page, then sends any
            // deferred start payload.
            override fun onReady() {
                connected = true
                //发送网络连接state
                val state = buildStateMessage(StateType.ON_NETWORK_CONNECTED)
                TagLogger.debug("send proto to web [web_socket_connected]$state")
                jsInterface?.postProto2Web(state)
                speakingSender?.let {
                    // If pendingBytes is null, ?: return leaves onReady at once, so stop() and the
                    // clear below are skipped. If speakingSender is null, the let is skipped but
                    // stop() still runs.
                    it.updatePayload(pendingBytes?.copyOf() ?: return)
                }
                // The same stop() call that code 3 makes when already connected.
                speakingManager?.stop()
                pendingBytes = null
            }

            override fun onData(volume: Int, cost: Int) {
                val message = buildVolumeMessage(volume, cost)
                jsInterface?.postProto2Web(message)
            }

            override fun onStarted(streamId: Long) {
                //发送录音成功
                val state = buildStateMessage(StateType.ON_RECORD_AUDIO_SUCCESS)
                TagLogger.debug("send proto to web [start record success]$state")
                jsInterface?.postProto2Web(state)
            }

            // resultCode is not passed on; the page always gets RECORD_ERROR with delay 0.
            override fun onError(streamId: Long, resultCode: Int) {
                //发送录音失败
                val state = buildErrorMessage(ErrorType.RECORD_ERROR, 0)
                TagLogger.debug("send proto to web [start record failure]$state")
                jsInterface?.postProto2Web(state)
            }

            override fun onBufferSize(streamId: Long, resultCode: Int) {

            }

            // Forwards each downstream payload to the page wrapped in ByteContent under message
            // type 10000, so the page can tell audio packets apart from 10001 state packets.
            override fun onEvent(message: DownstreamMessage) {

                //发送录音文件
                val record = ByteContent.newBuilder().apply {
                    data = ByteString.copyFrom(message.data)
                }
                val ostream = ByteArrayOutputStream()
                val state = ProtoCodec.encode(encodePacket(ostream,
                        10000, record.build().toByteArray()))
                TagLogger.debug("send proto to web [record packet message]$message")
                jsInterface?.postProto2Web(state)
            }

            // Any code is reported to the page as WS_CLOSED.
            override fun onError(code: Int) {
                TagLogger.debug("remote peer closed")
                sendErrorState(ErrorType.WS_CLOSED.number)
            }

            override fun onInfo(streamId: Long, recordingInfo: RecordingMicrophoneInfo?) {
            }

            override fun onStopped(streamId: Long, recordingInfo: RecordingMicrophoneInfo?) {
            }

            // A failure flagged isConnectError becomes WS_CONNECT_ERROR; any other failure,
            // including null, becomes WS_FAILURE. Clearing connected means later start requests
            // defer their payload until the next onReady.
            override fun onSentence(failure: WebSocketFailure?) {
                connected = false
                //发送当前网络状态
                sendErrorState((if (failure != null && failure.isConnectError) ErrorType.WS_CONNECT_ERROR else ErrorType.WS_FAILURE).number)
            }
        }
        speakingManager?.setListener(speakingListener)
        EventBus.getDefault().register(this)
    }

    /**
     * Unsubscribes from EventBus, then stops both recording and the sender.
     */
    override fun onRelease() {
        super.onRelease()
        EventBus.getDefault().unregister(this)
        stopRecorder()
    }

    /**
     * After the controller is nulled, every speakingManager?. call in this class does nothing.
     */
    override fun release() {
        super.release()
        resetState()
        speakingManager?.release()
        speakingManager = null
        speakingListener = null
    }

    /**
     * Posted on EventBus; its fields are not read here, and receiving one always resets speaking.
     */
    data class EngineEvent(val errorCode: Int, val reason: Int)

    /**
     * Lets the host ask the user for permission in its own UI and learn when recording is allowed.
     */
    interface PermissionHandler {
        /**
         * 系统未授权，在页面上询问用户权限
         */
        fun requestPermission(permission: String, resultCallback: () -> Unit)

        /**
         * 系统授权，可以录音
         */
        fun onPermissionsGranted()
    }

    @Subscribe
    fun onEngineError(event: EngineEvent) {
        // Stops the recorder and sender, then pauses the sender and clears connected.
        resetSpeaking()
    }

    private fun resetSpeaking() {
        stopRecorder()
        resetState()
    }

    private fun stopRecorder() {
        speakingManager?.stopRecording()
        speakingManager?.stopSender()
    }

    private fun resetState() {
        speakingManager?.pauseSender()
        connected = false
    }

    /**
     * 用户主动停止语音
     */
    private fun stopSpeaking() {
        TagLogger.debug("stop speaking")
        // Muting after stopping the sender turns off input in addition to stopping sending.
        speakingManager?.stopSender()
        speakingManager?.setMuted(true)
    }

    /**
     * Codes 9, 10 and 12 never call invokeWebCallback; codes 6 and 11 return a JSON result; every
     * other handled code calls back with nulls. Unknown codes are ignored without a callback.
     */
    override fun dispatch(browser: LiveWebView, webAppData: ProtoMessage, callbackFn: String) {
        when (webAppData.typeCode()) {
            2 -> {
                TagLogger.debug("receive web proto [WEB_OPEN_SOCKET]")
                webAppData.let { proto ->
                    val openWsMessage = proto as WebOpenWebsocketMessage
                    // Replaces any earlier channel, so later start and stop payloads go to the
                    // most recently opened socket.
                    speakingSender = SpeakingChannel(openWsMessage.url, null, WStartSpeaking.SpeakingType.OTHER)
                    speakingSender?.let {
                        speakingManager?.send(it)
                    }
                }
                jsInterface?.invokeWebCallback(callbackFn, null, null)
            }

            5 -> {
                TagLogger.debug("receive web proto [WEB_CLOSE_SOCKET]")
                speakingManager?.pauseSender()
                jsInterface?.invokeWebCallback(callbackFn, null, null)
            }

            3 -> {
                TagLogger.debug("receive web proto [WEB_START_SPEAKING]")
                webAppData.let { proto ->
                    val startSpeaking = proto as StartSpeakingData
                    // Payload and type are applied to the channel first, so both branches below
                    // use them.
                    speakingSender?.updatePayload(startSpeaking.payload)
                    speakingSender?.updateSpeakingType(startSpeaking.speakingType)
                    // Cleared first so that a payload from an earlier unconnected request is not
                    // replayed by onReady once a newer one has been handled.
                    pendingBytes = null
                    if(connected){
                        speakingManager?.stop()
                    }else {
                        // Deferred until onReady, which sends it and calls stop() itself.
                        pendingBytes = startSpeaking.payload
                    }
                }
                jsInterface?.invokeWebCallback(callbackFn, null, null)
            }

            4 -> {
                TagLogger.debug("receive web proto [WEB_STOP_SPEAKING]")
                webAppData.let { proto ->
                    val stopSpeaking = proto as StopSpeakingData
                    // The final payload is attached before the sender is stopped and muted.
                    speakingSender?.updatePayload(stopSpeaking.payload)
                    stopSpeaking()
                }
                jsInterface?.invokeWebCallback(callbackFn, null, null)
            }

            1 -> {
                TagLogger.debug("receive web proto [WEB_START_RECORDER]")
                //开始录音
                speakingManager?.startRecording(0, null, null)
                jsInterface?.invokeWebCallback(callbackFn, null, null)
            }
            9 -> {
                TagLogger.debug("receive web proto [WEB_START_LIVE_RECODER]")
                webAppData.let { proto ->
                    val trackInfo = proto as SpeakingTrackInfo
                    // Same as code 1, but with the page's track info and user ids.
                    speakingManager?.startRecording(0, trackInfo.trackInfo, trackInfo.userIds)
                }
            }
            12 -> {
                TagLogger.debug("receive web proto [WEB_STOP_LIVE_RECODER]")
                speakingManager?.stopRecording()
            }
            10 -> {
                TagLogger.debug("receive web proto [WEB_START_SEND_LIVE_AUDIO]")
                speakingManager?.pause()
            }
            11 -> {
                TagLogger.debug("receive web proto [WEB_STOP_SEND_LIVE_AUDIO]")
                val microphoneInfo = speakingManager?.microphoneInfo
                // When there is no microphone info, the literal "{}" is passed to the serializer.
                val json = GsonHelper.toJson2(microphoneInfo ?: "{}")
                val resultBuilder = TextValue.newBuilder().apply {
                    value = json
                }
                // Wrapped in TextValue, while code 6 wraps its result in StringValue.
                val resultReturnBuffer = ProtoCodec.encode(resultBuilder.build().toByteArray())
                jsInterface?.invokeWebCallback(callbackFn, resultReturnBuffer, null)
            }
            6 -> {
                TagLogger.debug("receive web proto [WEB_STOP_RECORDER]")
                //停止录音
                val audioResult = speakingManager?.stopRecording()
                //将结果返回给web
                val jsonResult = GsonHelper.toJson2(audioResult ?: "{}")
                val resultBuilder = StringValue.newBuilder().apply {
                    value = jsonResult
                }
                val resultReturnBuffer = ProtoCodec.encode(resultBuilder.build().toByteArray())
                jsInterface?.invokeWebCallback(callbackFn, resultReturnBuffer, null)
            }
            7 -> {
                TagLogger.debug("receive web proto [WEB_ENTER_SPEAKING]")
                //申请录音权限
                requestRecordPermission()
                jsInterface?.invokeWebCallback(callbackFn, null, null)
            }
        }
    }

    private fun requestRecordPermission() {
        // Returns early when the activity is gone. The cast below throws if the activity is not a
        // FragmentActivity.
        activityRef.get() ?: return
        PermissionRequester.from(activityRef.get() as FragmentActivity)
                .setPermissions(Manifest.permission.RECORD_AUDIO)
                .setRationaleAction { permission, resultCallback ->
                    activityRef.get()?.let {
                        callback?.requestPermission(permission, resultCallback)
                    }
                }
                .setGrantedCallback {
                    activityRef.get()?.let {
                        callback?.onPermissionsGranted()
                    }
                }
                .start()
    }

    companion object {
        private val TAG = WebSpeakingPlugin::class.java.simpleName
    }
}
