/*
 * Streams audio to a speech service over a WebSocket as protobuf messages, and forwards the
 * decoded results to an AsrListener. The constructor picks a built-in endpoint by test mode, takes
 * the scheme from the configured service URL, and hands the result with a SocketListener to a
 * WebSocketTransmitter. start sends an INIT message carrying the session parameters, sendAudio
 * wraps each frame in a DATA message with a rising index, and stop sends a STOP message. Incoming
 * binary frames are parsed, and only TOKEN and NOTHING_RECOGNIZED results reach the listener;
 * socket lifecycle events are passed on without their codes or errors.
 */
package com.bramenia.tutor.module.speechrecognition.websocket

import android.net.Uri
import com.vallenix.tutor.live.engine.recite.proto.ReciteProto
import com.google.protobuf.ByteString
import com.google.protobuf.InvalidProtocolBufferException
import com.bramenia.android.common.configuration.Config
import com.bramenia.tutor.module.speechrecognition.b.DownstreamMessage
import com.bramenia.tutor.module.speechrecognition.b.UpstreamMessage
import com.bramenia.tutor.module.speechrecognition.config.Language
import com.bramenia.tutor.module.speechrecognition.config.SpeechSupport
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * 语音评测使用的websocket客户端
 *
 */
class SpeechWebSocketClient(
        private val support: SpeechSupport,
        private val language: Language,
        private val listener: AsrListener?) {

    /**
     * Only the authority and path of this URL are kept; updateServiceUrl replaces its scheme.
     */
    private var serviceUrl = if (Config.isTestMode()) {
        "wss://test.speech.example/apeman-asr/asr"
    } else {
        "wss://speech.example/apeman-asr/asr"
    }

    /**
     * Property initializers and init blocks run in declaration order, so this runs after
     * serviceUrl is set and before transmitter reads it below; placed after transmitter, the
     * transmitter would get the URL with its original scheme.
     */
    init {
        updateServiceUrl()
    }

    private val transmitter = WebSocketTransmitter(serviceUrl, SocketListener())
    /**
     * Built once per client, so the values are read from support and language at construction;
     * each entry becomes one TextProto in the INIT message, with the key as text and the value as
     * extra.
     */
    private val initParams = mapOf(
            "audioType" to "aac",
            "app" to language.value,
            "userId" to support.appId,
            "episodeId" to support.appKey,
            "platform" to support.appSecret,
            "model" to support.signature
    )
    /**
     * Index of the next DATA frame: it starts at 0 and grows by one per sendAudio call for the
     * life of this client, so the third frame is sent as 2; nothing resets it between start and
     * stop.
     */
    private var messageSeq: Int = 0

    /**
     * 发送初始化消息
     */
    fun start() {
        transmitter.start(buildInitMessage().data)
    }

    /**
     * 发送停止上传数据消息
     */
    fun stop() {
        transmitter.stop(buildStopMessage().data)
    }

    /**
     * 发送音频分帧数据
     */
    fun sendAudio(audioFrame: ByteArray) {
        transmitter.send(buildDataMessage(audioFrame).data)
    }

    /**
     * 按服务地址的协议(https -> wss, 其他 -> ws)重建websocket地址
     */
    private fun updateServiceUrl() {
        // Only the scheme of the configured URL is used. For example, an https URL yields wss with
        // the built-in authority and path; http, any other scheme, or a URL with no scheme yields
        // ws.
        val serviceHostUri = Uri.parse(support.webSocketUrl)
        val curWebSocketUri = Uri.parse(serviceUrl)
        val scheme = if (serviceHostUri.scheme == "https") {
            "wss"
        } else {
            "ws"
        }
        serviceUrl = Uri.Builder().scheme(scheme)
                .authority(curWebSocketUri.authority)
                .path(curWebSocketUri.path)
                .toString()
    }

    private fun buildInitParams() = initParams.map {
        ReciteProto.TextProto.newBuilder()
                .setText(it.key)
                .setExtra(it.value)
                .build()
    }

    private fun buildInitMessage(): UpstreamMessage {
        // INIT carries a fixed request id and one TextProto per initParams entry, but no audio or
        // index.
        val proto = ReciteProto.UpstreamMessageProto
                .newBuilder()
                .setType(ReciteProto.UpstreamMessageProto.UpstreamMessageType.INIT)
                .setRequestId("xxx")
                .addAllTexts(buildInitParams())
                .build()
        return UpstreamMessage(proto)
    }

    /**
     * 构建音频分帧数据消息
     */
    private fun buildDataMessage(data: ByteArray): UpstreamMessage {
        // ByteString.copyFrom copies the frame, so the caller may reuse its buffer once sendAudio
        // returns.
        val proto = ReciteProto.UpstreamMessageProto
                .newBuilder()
                .setType(ReciteProto.UpstreamMessageProto.UpstreamMessageType.DATA)
                .setIndex(messageSeq++)
                .setAudio(ByteString.copyFrom(data))
                .build()
        return UpstreamMessage(proto)
    }

    /**
     * 构建停止上传数据消息
     */
    private fun buildStopMessage(): UpstreamMessage {
        // STOP carries only its type, with no index or request id.
        val proto = ReciteProto.UpstreamMessageProto
                .newBuilder()
                .setType(ReciteProto.UpstreamMessageProto.UpstreamMessageType.STOP)
                .build()
        return UpstreamMessage(proto)
    }

    /**
     * Malformed bytes yield null instead of an exception, so onMessage can drop them silently.
     */
    private fun parseMessage(bytes: ByteArray): DownstreamMessage? {
        val message = try {
            DownstreamMessage(ReciteProto.DownstreamMessageProto.parseFrom(bytes))
        } catch (e: InvalidProtocolBufferException) {
            null
        } ?: return null

        return message
    }

    inner class SocketListener : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            listener?.onConnected()
        }

        /**
         * Only binary frames are handled; text frames fall to WebSocketListener's empty default.
         */
        override fun onMessage(webSocket: WebSocket, bytes: okio.ByteString) {
            val message = parseMessage(bytes.toByteArray()) ?: return
            // Any downstream type other than the two below is ignored.
            when (message.type) {
                ReciteProto.DownstreamMessageProto.DownstreamMessageType.TOKEN -> {
                    val tokens = message.tokens
                    // Null, empty or whitespace-only tokens are dropped, so onToken only receives
                    // text with at least one non-blank character.
                    if (tokens.isNullOrBlank()) {
                        return }
                    listener?.onToken(message.tokens ?: return)
                }
                ReciteProto.DownstreamMessageProto.DownstreamMessageType.NOTHING_RECOGNIZED -> {
                    listener?.onNothingRecognized()
                }
                else -> {
                }
            }
        }

        /**
         * The throwable and response are discarded; the listener learns only that the socket
         * failed.
         */
        override fun onFailure(webSocket: WebSocket,
                               t: Throwable,
                               response: Response?) {
            listener?.onFailure()
        }

        /**
         * The close code and reason are not forwarded, here or in onClosed.
         */
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            listener?.onClosing()
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            listener?.onClosed()
        }
    }

    companion object {
    }
}
