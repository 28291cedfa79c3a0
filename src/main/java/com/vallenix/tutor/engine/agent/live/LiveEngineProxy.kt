/*
 * Fronts a live room by pairing the shared AgentEngineImpl, which receives every AgentEngine call
 * unchanged, with one LiveSession that takes the room callback, listener and filter registration,
 * and connection and level calls. startLive must run first. It gives ActorConfig the session's
 * callback and a user context built from the ticket, starts ActorManager, and then enters the live
 * room with the ticket's LiveConfig and the same callback. release undoes this in reverse: it
 * marks the session disconnected, leaves the room, and stops ActorManager.
 */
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

class LiveEngineProxy : AgentEngine {
    /**
     * AgentEngineImpl is used by name with no construction, so it is an object, and every proxy
     * instance forwards to that same engine.
     */
    private val engine = AgentEngineImpl
    /**
     * Created once per proxy; startLive, release and the registration methods all act on this
     * session.
     */
    private val session = LiveSession()

    fun startLive(ticket: Ticket) {
        //set callback
        ActorConfig.apply {
            // Set before ActorManager.start below so the start sees the session callback and this
            // ticket's context.
            setCallback(session.liveCallback)
            setUserContext(createUserContext(ticket))
        }
        ActorManager.start()

        // start engine
        val liveConfig = ticket.toLiveConfig()
        // The session callback also serves as the engine callback. The cast throws
        // ClassCastException if it does not implement LivePlayEngineCallback.
        val liveCallback = session.liveCallback as LivePlayEngineCallback
        startEngine(liveConfig, liveCallback)
    }

    private fun createUserContext(ticket: Ticket) : UserContext {
        // The payload takes the ticket's userId, id and teamId in that order.
        return UserContext(UserContextPayload(ticket.userId, ticket.id, ticket.teamId))
    }

    /**
     * No check is made that startLive ran first; all three steps run unconditionally.
     */
    fun release() {
        //移除上下回调
        session.setDisconnected()
        //停止 engine
        stopEngine()
        //停止 actor
        ActorManager.stop()
    }

    fun addCallback(callback: LiveRoomCallback) {
        session.addCallback(callback)
    }

    fun removeCallback(callback: LiveRoomCallback) {
        session.removeCallback(callback)
    }

    /**
     * Reports whether the session has an active message filter, as decided by hasActiveFilter.
     */
    fun isSessionActive() = session.hasActiveFilter()

    fun addMessageFilter(filter: MessageFilter<Message>) {
        session.addMessageFilter(filter)
    }

    fun isConnected() = session.isConnected()

    fun setLevels(inputLevel : Int, outputLevel : Int) {
        // Passes both levels to the session's onDisconnected handler; no engine call is made here.
        session.onDisconnected(inputLevel, outputLevel)
    }

    fun resetLevels(inputLevel: Int, outputLevel: Int) {
        // Takes the same arguments as setLevels but sends them to onMediaDisconnected instead.
        session.onMediaDisconnected(inputLevel, outputLevel)
    }

    /**
     * Each override from here on forwards its arguments unchanged to the shared engine and returns
     * that engine's result.
     */
    override fun sendUserData(data: ByteArray) = engine.sendUserData(data)

    override fun stopHandActionCheck() = engine.stopHandActionCheck()

    override fun audioStopRecording(info: AudioTrackInfo?) = engine.audioStopRecording(info)

    override fun audioStartRecording(info: AudioTrackInfo?, cb: MicrophoneRecordingCallback, groupUsers_or_userId: LongArray) = engine.audioStartRecording(info, cb, groupUsers_or_userId)

    override fun audioStopSend(info: AudioTrackInfo?) = engine.audioStopSend(info)

    override fun setRxVoiceAdjustParameters(targetUserId: Int, pos: Int) = engine.setRxVoiceAdjustParameters(targetUserId, pos)

    override fun videoStartReceive(info: VideoTrackInfo?, videoTextureView: View) = engine.videoStartReceive(info, videoTextureView)

    override fun audioStopReceive(info: AudioTrackInfo?) = engine.audioStopReceive(info)

    override fun switchGroupServer() = engine.switchGroupServer()

    override fun audioStartReceive(info: AudioTrackInfo?) = engine.audioStartReceive(info)

    override fun videoStartCapture(info: VideoTrackInfo?, videoTextureView: View, cameraEventsHandler: CameraEventsHandler, beautifeOpen: Boolean) = engine.videoStartCapture(info, videoTextureView, cameraEventsHandler, beautifeOpen)

    override fun syncClock() = engine.syncClock()

    override fun startSupervising(info: VideoTrackInfo?, cameraEventsHandler: CameraEventsHandler, videoTextureView: View) = engine.startSupervising(info, cameraEventsHandler, videoTextureView)

    override fun stopSupervising(info: VideoTrackInfo?) = engine.stopSupervising(info)

    override fun audioStartSend(info: AudioTrackInfo?) = engine.audioStartSend(info)

    override fun setStudentListInClass(studentList: LongArray) = engine.setStudentListInClass(studentList)

    override fun closeCamera(type: Int) = engine.closeCamera(type)

    override fun stopConcentrationCheck() = engine.stopConcentrationCheck()

    /**
     * Not part of AgentEngine. startLive calls it to enter the room, and calling it directly skips
     * the ActorConfig and ActorManager setup.
     */
    fun startEngine(liveConfig: LiveConfig, liveCallback: LivePlayEngineCallback) = engine.enterLiveRoom(liveConfig, liveCallback)

    override fun videoStopReceive(info: VideoTrackInfo?) = engine.videoStopReceive(info)

    override fun audioStopRecordAndSend(): RecordingMicrophoneInfo? = engine.audioStopRecordAndSend()

    override fun getDeviceApi(): DeviceApi = engine.getDeviceApi()

    override fun audioStartRecordAndSend() = engine.audioStartRecordAndSend()

    override fun videoStopCapture(info: VideoTrackInfo?) = engine.videoStopCapture(info)

    /**
     * Leaves the live room. release calls it after marking the session disconnected and before
     * stopping ActorManager.
     */
    fun stopEngine() = engine.leaveLiveRoom()

    override fun openCamera(type: Int, cameraEventsHandler: CameraEventsHandler, videoTextureView: View) = engine.openCamera(type, cameraEventsHandler, videoTextureView)

    override fun startCommunication(communicationId: Int, users_or_group_id: LongArray) = engine.startCommunication(communicationId, users_or_group_id)

    override fun audioStartSendToGroup(info: AudioTrackInfo, groupUsers_or_userId: LongArray) = engine.audioStartSendToGroup(info, groupUsers_or_userId)

    override fun startConcentrationCheck(callback: ConcentrationCallback) = engine.startConcentrationCheck(callback)

    override fun startHandActionCheck(callback: HandActionCallback) = engine.startHandActionCheck(callback)

    override fun enableBeautify(enable: Boolean, smoothDegree: Double, whitenDegree: Double) = engine.enableBeautify(enable, smoothDegree, whitenDegree)

    override fun stopCommunication(communicationId: Int) = engine.stopCommunication(communicationId)
}
