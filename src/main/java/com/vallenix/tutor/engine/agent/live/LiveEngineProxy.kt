package com.vallenix.tutor.engine.agent.live

import android.os.Message
import android.view.View
import com.vallenix.engine.sdk.api.AudioTrackInfo
import com.vallenix.engine.sdk.api.CameraEventsHandler
import com.vallenix.engine.sdk.api.ConcentrationCallback
import com.vallenix.engine.sdk.api.HandActionCallback
import com.vallenix.engine.sdk.api.LiveConfig
import com.vallenix.engine.sdk.api.LivePlayEngineCallback
import com.vallenix.engine.sdk.api.MicrophoneRecordingCallback
import com.vallenix.engine.sdk.api.RecordingMicrophoneInfo
import com.vallenix.engine.sdk.api.VideoTrackInfo
import com.vallenix.tutor.engine.agent.acl.AgentEngine
import com.vallenix.tutor.engine.agent.acl.AgentEngineImpl
import com.vallenix.tutor.engine.agent.acl.DeviceApi
import com.vallenix.tutor.engine.agent.callback.live.LiveRoomCallback
import com.vallenix.tutor.engine.agent.callback.live.MessageFilter
import com.vallenix.tutor.engine.agent.data.Ticket
import com.bramenia.android.module.hollywood_actor.ActorManager
import com.bramenia.android.module.hollywood_actor.config.ActorConfig
import com.bramenia.android.module.hollywood_actor.connector.UserContext
import com.bramenia.android.module.hollywood_actor.connector.UserContextPayload

/**
 * Thin facade over AgentEngineImpl; every AgentEngine call is forwarded unchanged, while
 * LiveSession owns the room callbacks, message filters and connection state.
 */
class LiveEngineProxy : AgentEngine {
    /**
     * Refers to the AgentEngineImpl object itself, so every proxy instance drives the same engine.
     */
    private val engine = AgentEngineImpl
    private val session = LiveSession()

    /**
     * Configures and starts the actor before the engine, so the actor already has its callback and
     * user context when the engine starts.
     */
    fun startLive(ticket: Ticket) {
        //set callback
        ActorConfig.apply {
            // The same session callback is handed to both the actor and the engine, so events from
            // either path reach the same LiveSession.
            callback = session.getEngineCallback()
            userContext = createUserContext(ticket)
        }
        // Must come after the ActorConfig fields are set, since start() runs with whatever config
        // is in place at that moment.
        ActorManager.start()

        // start engine
        val liveConfig = ticket.toLiveConfig()
        // Unchecked cast: startLive fails with ClassCastException if the session callback does not
        // implement LivePlayEngineCallback.
        val liveCallback = session.getEngineCallback() as LivePlayEngineCallback
        startEngine(liveConfig, liveCallback)
    }

    /**
     * Carries the user, ticket and team ids from the ticket into the payload, in that order.
     */
    private fun createUserContext(ticket: Ticket) : UserContext {
        return UserContext(UserContextPayload(ticket.userId, ticket.id, ticket.teamId))
    }

    /**
     * Tears down in the reverse order of startLive. Clearing callbacks first means events raised
     * while the engine and actor stop are not delivered to room callbacks.
     */
    fun release() {
        //移除上下回调
        session.clearCallbacks()
        //停止 engine
        stopEngine()
        //停止 actor
        ActorManager.stop()
    }

    /**
     * Registration lives in the session, so callbacks added before startLive are still served once
     * it starts.
     */
    fun addCallback(callback: LiveRoomCallback) {
        session.addCallback(callback)
    }

    fun removeCallback(callback: LiveRoomCallback) {
        session.removeCallback(callback)
    }

    fun isSessionActive() = session.isActive()

    /**
     * Filters are kept by the session and apply to messages before room callbacks see them.
     */
    fun addMessageFilter(filter: MessageFilter<Message>) {
        session.addMessageFilter(filter)
    }

    fun isConnected() = session.isConnected()

    fun setLevels(inputLevel : Int, outputLevel : Int) {
        session.setLevels(inputLevel, outputLevel)
    }

    fun resetLevels(inputLevel: Int, outputLevel: Int) {
        session.resetLevels(inputLevel, outputLevel)
    }

    override fun sendData(data: ByteArray) = engine.sendData(data)

    override fun getAudioState() = engine.getAudioState()

    override fun muteAudio(audioTrackInfo: AudioTrackInfo?) = engine.muteAudio(audioTrackInfo)

    override fun startAudioRecording(audioTrackInfo: AudioTrackInfo?, micRecordingCallback: MicrophoneRecordingCallback, userIds: LongArray) = engine.startAudioRecording(audioTrackInfo, micRecordingCallback, userIds)

    override fun unmuteAudio(audioTrackInfo: AudioTrackInfo?) = engine.unmuteAudio(audioTrackInfo)

    override fun setVideoLayout(mode: Int, userId: Int) = engine.setVideoLayout(mode, userId)

    override fun renderVideo(videoTrackInfo: VideoTrackInfo?, cameraView: View) = engine.renderVideo(videoTrackInfo, cameraView)

    override fun stopAudio(audioTrackInfo: AudioTrackInfo?) = engine.stopAudio(audioTrackInfo)

    override fun getNetworkState() = engine.getNetworkState()

    override fun publishAudio(audioTrackInfo: AudioTrackInfo?) = engine.publishAudio(audioTrackInfo)

    override fun startVideoRender(videoTrackInfo: VideoTrackInfo?, renderView: View, cameraEventsHandler: CameraEventsHandler, addToRemoteRenderer: Boolean) = engine.startVideoRender(videoTrackInfo, renderView, cameraEventsHandler, addToRemoteRenderer)

    override fun getSpeechInputLevel() = engine.getSpeechInputLevel()

    override fun startVideoCapture(videoTrackInfo: VideoTrackInfo?, cameraEventsHandler: CameraEventsHandler, cameraView: View) = engine.startVideoCapture(videoTrackInfo, cameraEventsHandler, cameraView)

    override fun publishVideo(videoTrackInfo: VideoTrackInfo?) = engine.publishVideo(videoTrackInfo)

    override fun unpublishAudio(audioTrackInfo: AudioTrackInfo?) = engine.unpublishAudio(audioTrackInfo)

    override fun subscribeStudents(userIds: LongArray) = engine.subscribeStudents(userIds)

    override fun getSpeechOutputLevel(type: Int) = engine.getSpeechOutputLevel(type)

    override fun getVideoState() = engine.getVideoState()

    /**
     * Public so callers can start the engine without the actor; startLive uses this same path.
     */
    fun startEngine(liveConfig: LiveConfig, liveCallback: LivePlayEngineCallback) = engine.startEngine(liveConfig, liveCallback)

    override fun stopVideo(videoTrackInfo: VideoTrackInfo?) = engine.stopVideo(videoTrackInfo)

    override fun getRecordingMicrophoneInfo(): RecordingMicrophoneInfo? = engine.getRecordingMicrophoneInfo()

    override fun getDeviceApi(): DeviceApi = engine.getDeviceApi()

    override fun getStatus() = engine.getStatus()

    override fun unpublishVideo(videoTrackInfo: VideoTrackInfo?) = engine.unpublishVideo(videoTrackInfo)

    /**
     * Stops only the engine; release() also clears callbacks and stops the actor.
     */
    fun stopEngine() = engine.stopEngine()

    override fun startCamera(gravity: Int, cameraEventsHandler: CameraEventsHandler, cameraView: View) = engine.startCamera(gravity, cameraEventsHandler, cameraView)

    override fun setSubscribeUsers(mode: Int, userIds: LongArray) = engine.setSubscribeUsers(mode, userIds)

    override fun subscribeAudio(audioTrackInfo: AudioTrackInfo, userIds: LongArray) = engine.subscribeAudio(audioTrackInfo, userIds)

    override fun setConcentrationCallback(concentrationCallback: ConcentrationCallback) = engine.setConcentrationCallback(concentrationCallback)

    override fun setHandActionCallback(handActionCallback: HandActionCallback) = engine.setHandActionCallback(handActionCallback)

    override fun setPlaybackParams(enableMixing: Boolean, loopCount: Double, scaleFactor: Double) = engine.setPlaybackParams(enableMixing, loopCount, scaleFactor)

    override fun stopSpeechOutput(type: Int) = engine.stopSpeechOutput(type)
}
