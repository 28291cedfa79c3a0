/*
 * Forwards live-room audio, camera and communication calls to the shared AgentEngineImpl, turning
 * user ids and stream and track indexes into engine track info first. Track lookups go through the
 * LiveTrackProvider given to setTrackInfoProvider, and the own user's id comes from the ticket
 * stored by createUserContext, so both must be set before the calls that need them. When a lookup
 * fails, a method returns -1 and skips the engine call; otherwise it returns the engine's own
 * result code.
 */
package com.vallenix.tutor.engine.agent.preacl.live

import android.view.View
import com.vallenix.engine.sdk.api.DeviceEngine
import com.vallenix.tutor.engine.agent.EngineLogger
import com.vallenix.tutor.engine.agent.LiveTrackProvider
import com.vallenix.tutor.engine.agent.acl.AgentEngine
import com.vallenix.tutor.engine.agent.acl.AgentEngineImpl
import com.vallenix.tutor.engine.agent.callback.live.CameraEventsListener
import com.vallenix.tutor.engine.agent.callback.live.MainThreadCameraEventsHandler
import com.vallenix.tutor.engine.agent.data.Ticket
import com.vallenix.engine.sdk.api.AudioTrackInfo as EngineAudioTrackInfo

/**
 * The grouped, camera-preview and stream-config calls that LiveAclProtocol hands over: tracks are
 * looked up through the LiveTrackProvider for the ticket's user, and a missing track gives -1.
 */
class PreAclLiveEngineService {

    private val logger = EngineLogger("PreAclLiveEngineService", true)
    /**
     * AgentEngineImpl is a single object, so every instance of this service drives the same
     * engine.
     */
    private val engine: AgentEngine = AgentEngineImpl
    /**
     * Set only by createUserContext and never cleared here; isConnected reports whether it is set.
     */
    private var ticket: Ticket? = null
    /**
     * While this is null, every track lookup yields null and the track-based calls return -1.
     */
    private var trackInfoProvider: LiveTrackProvider? = null

    /**
     * Only stores the ticket and makes no engine call; setAudioGain and isConnected depend on it.
     */
    fun createUserContext(ticket: Ticket) {
        this.ticket = ticket
    }

    fun setTrackInfoProvider(trackInfoProvider: LiveTrackProvider) {
        this.trackInfoProvider = trackInfoProvider
    }

    fun startGroupAudio(episodeId: Int, groupUsers: LongArray, groupId: Int): Int {
        logger.addExtra("groupId", groupId).addExtra("groupUsers", groupUsers.size).info("startGroupAudio")
        // Looks up stream 0, track 0 with episodeId passed as the user id; when there is no such
        // track, the engine is not called.
        val info = audioTrackOf(episodeId, 0, 0) ?: return -1
        return engine.audioStartSendToGroup(info.toEngineAudioTrackInfo(groupId = groupId), groupUsers)
    }

    fun subscribeUsers(paramA: Int, users: LongArray): Int = engine.startCommunication(paramA, users)

    fun subscribeStudents(students: LongArray): Int = engine.setStudentListInClass(students)

    fun startCameraPreview(trackType: Int, cameraEventsHandler: CameraEventsListener, view: View): Int {
        logger.addExtra("trackType", trackType).info("startCameraPreview")
        // The engine receives a MainThreadCameraEventsHandler that wraps the caller's listener,
        // not the listener itself.
        return engine.openCamera(trackType, MainThreadCameraEventsHandler(cameraEventsHandler), view)
    }

    fun stopCameraPreview(trackType: Int, cameraEventsHandler: CameraEventsListener, view: View): Int {
        logger.addExtra("trackType", trackType).info("stopCameraPreview")
        return engine.closeCamera(trackType)
    }

    /**
     * Starts receiving the audio track of user paramA, stream paramB, track paramC.
     */
    fun setEngineParam(paramA: Int, paramB: Int, paramC: Int): Int =
        engineTrackOf(paramA, paramB, paramC)?.let { engine.audioStartReceive(it) } ?: -1

    /**
     * Stops receiving the audio track of user paramA, stream paramB, track enable.
     */
    fun configureStream(paramA: Int, paramB: Int, enable: Int): Int =
        engineTrackOf(paramA, paramB, enable)?.let { engine.audioStopReceive(it) } ?: -1

    /**
     * Stops sending the ticket user's audio track of stream paramA, track paramB.
     */
    fun setAudioGain(paramA: Int, paramB: Int): Int =
        engineTrackOf(ticket?.userId ?: -1, paramA, paramB)?.let { engine.audioStopSend(it) } ?: -1

    /**
     * The output level of the given speaker (ssrc).
     */
    fun getAudioLevel(param: Int): Int = engine.getDeviceApi().getSpeechOutputLevel(param)

    fun getPlaybackMode(paramA: Int): Int = engine.stopCommunication(paramA)

    /**
     * The ssrc of user paramA's audio track of stream paramB, or -1 when there is none.
     */
    fun getStreamId(paramA: Int, paramB: Int): Long = audioTrackOf(paramA, paramB, 0)?.ssrc ?: -1L

    /**
     * 0 mutes the speaker, any other state unmutes it.
     */
    fun setSpeaker(state: Int): Int = DeviceEngine.setSpeakerMute(state == 0)

    /**
     * True once createUserContext has given a ticket.
     */
    fun isConnected(): Boolean = ticket != null

    /**
     * Null when no provider is set or the provider has no track at those indexes; this null makes
     * the track-based methods return -1 without an engine call.
     */
    private fun audioTrackOf(userId: Int, streamIndex: Int, trackIndex: Int) =
        trackInfoProvider?.getAudioTrack(userId, streamIndex, trackIndex)

    /**
     * Converts without a groupId argument, unlike startGroupAudio.
     */
    private fun engineTrackOf(userId: Int, streamIndex: Int, trackIndex: Int): EngineAudioTrackInfo? =
        audioTrackOf(userId, streamIndex, trackIndex)?.toEngineAudioTrackInfo()
}
