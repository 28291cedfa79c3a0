/*
 * Turns live engine callbacks into messages on the supplied Handler, each tagged with a code from
 * the companion object, so the handler's thread does the real work. It also tracks three flags:
 * room entered, command channel connected and media channel connected. Each positive event calls
 * sendMessageIfAllConnected, which raises isConnected and posts MSG_ON_ALL_CONNECTED once all
 * three are set. Disconnects clear their own flag and isConnected but post no combined message.
 * Byte payloads for user data and radio messages are parsed here first, and only a non-null result
 * is forwarded.
 */
package com.vallenix.tutor.engine.agent.callback.live

import android.os.Handler
import android.util.Log

import com.vallenix.tutor.engine.agent.EngineLogger
import com.vallenix.tutor.engine.agent.radiodata.RadioDataParser
import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.engine.agent.userdata.UserDataSerializer
import com.bramenia.android.common.configuration.Config

import java.io.ByteArrayInputStream
import java.io.IOException

/**
 * Every message is built with obtainMessage and sendToTarget, so it runs on whatever Looper this
 * Handler is bound to, after the engine callback has returned.
 */
internal class LiveEngineCallbackImpl(
        private val handler: Handler
) : ILiveEngineCallback() {
    /**
     * Only onEnterRoom(false) clears roomEntered; a command or media disconnect clears its own
     * flag and isConnected.
     */
    private var roomEntered = false
    private var commandConnected = false
    private var mediaConnected = false
    /**
     * Set true only by sendMessageIfAllConnected. onEnterRoom(false) leaves it unchanged, so it
     * can stay true after leaving the room until a disconnect arrives.
     */
    var isConnected = false
    private val logger = EngineLogger("ILiveEngineCallback", true)


    override fun onEnterRoom(success: Boolean) {
        logger.addExtra("success", success).error("onEnterRoom")
        roomEntered = success
        // The enter-room message is posted before the all-connected check, so the handler sees
        // MSG_ON_ENTER_ROOM ahead of any MSG_ON_ALL_CONNECTED this call triggers; the connected
        // callbacks below keep the same order.
        handler.obtainMessage(MSG_ON_ENTER_ROOM, success).sendToTarget()
        sendMessageIfAllConnected()
    }

    override fun onServerTimestampOffset(ts: Long) {
        Log.i("ILiveEngineCallback", "onServerTimestampOffset")
        // The offset is boxed into the message's obj field.
        handler.obtainMessage(MSG_ON_SERVER_TIMESTAMP_OFFSET, ts).sendToTarget()
    }

    override fun onCommandConnected() {
        logger.error("onCommandConnected")
        commandConnected = true
        handler.obtainMessage(MSG_ON_COMMAND_CONNECTED).sendToTarget()
        sendMessageIfAllConnected()
    }

    override fun onCommandConnecting() {
        logger.error("onCommandConnecting")
        handler.obtainMessage(MSG_ON_COMMAND_CONNECTING).sendToTarget()
    }

    override fun onCommandReconnecting(reason: String) {
        logger.error("onCommandReconnecting")
        handler.obtainMessage(MSG_ON_COMMAND_RECONNECTING, reason).sendToTarget()
    }

    override fun onCommandDisconnected(code: Int, subcode: Int, reason: String?) {
        logger.error("onCommandDisconnected")
        commandConnected = false
        isConnected = false
        // code and subcode go into arg1 and arg2; reason is logged nowhere and is not forwarded.
        handler.obtainMessage(MSG_ON_COMMAND_DISCONNECTED, code, subcode).sendToTarget()
    }

    override fun onMediaConnected() {
        logger.error("onMediaConnected")
        mediaConnected = true
        handler.obtainMessage(MSG_ON_MEDIA_CONNECTED).sendToTarget()
        sendMessageIfAllConnected()
    }

    override fun onMediaConnecting() {
        logger.error("onMediaConnecting")
        handler.obtainMessage(MSG_ON_MEDIA_CONNECTING).sendToTarget()
    }

    /**
     * Only logs. Unlike the command channel, no reconnecting message is posted and mediaConnected
     * keeps its value.
     */
    override fun onMediaReconnecting() {
        logger.error("onMediaReconnecting")
    }

    override fun onMediaDisconnected(activeDisconnected: Boolean, code: Int, subcode: Int) {
        logger.error("onMediaDisconnected")
        mediaConnected = false
        isConnected = false
        // activeDisconnected is not forwarded; only code and subcode reach the handler, in arg1
        // and arg2.
        handler.obtainMessage(MSG_ON_MEDIA_DISCONNECTED, code, subcode).sendToTarget()
    }

    override fun onUserData(byteBufferData: ByteArray?) {
        Log.i("ILiveEngineCallback", "onUserData")
        var data: IUserData? = null
        try {
            val inputStream = ByteArrayInputStream(byteBufferData)
            data = UserDataSerializer.readUserData(inputStream)
        } catch (e: IOException) {
            logger.info("parseUserDataFailed")
            // In a debug config the IOException is rethrown into the engine's calling thread.
            // Otherwise it is logged, data stays null, and the null check below drops the event.
            if (Config.getDebug()) {
                throw e
            }
        }

        if (data == null) {
            logger.info("ParseUserDataNull")
            return
        }

        handler.obtainMessage(MSG_ON_USER_DATA, data).sendToTarget()
    }

    override fun onRadioMessage(byteBufferData: ByteArray) {
        Log.i("ILiveEngineCallback", "onRadioMessage")
        // A null parse result posts nothing.
        val radioData = RadioDataParser.parse(byteBufferData)
        radioData?.let {
            handler.obtainMessage(MSG_ON_RADIO_MESSAGE, it).sendToTarget()
        }
    }

    override fun onRadioChannelConnected() {
        logger.error("onRadioChannelConnected")
        handler.obtainMessage(ON_RADIO_CHANNEL_CONNECTED).sendToTarget()
    }

    override fun onRadioChannelConnecting() {
        logger.error("onRadioChannelConnecting")
        handler.obtainMessage(ON_RADIO_CHANNEL_CONNECTING).sendToTarget()
    }


    override fun onVideoFrameReceived(senderId: Int, videoTrackType: Int) {
        Log.i("ILiveEngineCallback", "onVideoFrameReceived")
        // senderId and videoTrackType ride in arg1 and arg2 rather than obj, so nothing is boxed.
        val message = handler.obtainMessage(MSG_ON_VIDEO_FRAME_RECEIVED)
        message.arg1 = senderId
        message.arg2 = videoTrackType
        message.sendToTarget()
    }

    /**
     * These three callbacks are accepted and ignored; no message code exists for them.
     */
    override fun onAudioRecordingStart() {
    }

    override fun onAudioRecordingStop() {
    }

    override fun audioStreamTypeChanged(audioStreamType: Int) {
    }

    override fun onVideoSharedConnectionStateChanged(state: Int) {
        logger.error("onVideoSharedConnectionStateChanged")
        handler.obtainMessage(MSG_ON_VIDEO_SHARED_CONNECTION_STATE_CHANGED, state).sendToTarget()
    }

    override fun onAudioSharedConnectionStateChanged(state: Int) {
        logger.error("onAudioSharedConnectionStateChanged")
        handler.obtainMessage(MSG_ON_AUDIO_SHARED_CONNECTION_STATE_CHANGED, state).sendToTarget()
    }

    private fun sendMessageIfAllConnected() {
        // Example: enter room, then command connected gives false; media connected makes all three
        // true, so isConnected becomes true and one MSG_ON_ALL_CONNECTED is posted. A later media
        // disconnect and reconnect makes the check true again and posts it again.
        if (roomEntered && commandConnected && mediaConnected) {
            logger.error("sendMessageIfAllConnected")
            isConnected = true
            handler
                    .obtainMessage(MSG_ON_ALL_CONNECTED).sendToTarget()
        }
    }

    /**
     * These are the Message.what codes, and the receiving handler must switch on these same
     * numbers.
     */
    companion object {
        private const val MSG_ON_ALL_CONNECTED = 2000
        private const val MSG_ON_ENTER_ROOM = 2001
        private const val MSG_ON_VIDEO_FRAME_RECEIVED = 2002
        private const val MSG_ON_USER_DATA = 2003
        private const val MSG_ON_SERVER_TIMESTAMP_OFFSET = 2004
        private const val MSG_ON_COMMAND_CONNECTED = 2005
        private const val MSG_ON_COMMAND_CONNECTING = 2006
        private const val MSG_ON_COMMAND_RECONNECTING = 2007
        private const val MSG_ON_COMMAND_DISCONNECTED = 2008
        private const val MSG_ON_MEDIA_CONNECTED = 2009
        private const val MSG_ON_MEDIA_CONNECTING = 2010
        private const val MSG_ON_MEDIA_DISCONNECTED = 2012
        private const val MSG_ON_RADIO_MESSAGE = 2013
        private const val ON_RADIO_CHANNEL_CONNECTED = 2014
        private const val ON_RADIO_CHANNEL_CONNECTING = 2015
        private const val MSG_ON_AUDIO_SHARED_CONNECTION_STATE_CHANGED = 2016
        private const val MSG_ON_VIDEO_SHARED_CONNECTION_STATE_CHANGED = 2017
    }
}
