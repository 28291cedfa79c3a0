/*
 * Implements AclProtocol over two back ends: a LiveEngineProxy handles session, capture,
 * send/receive, recording and data calls, and a PreAclLiveEngineService handles camera preview,
 * subscriptions, group audio and engine parameters. startSession must run before the per-user and
 * per-type calls, because it stores the user id and LiveTrackProvider those calls use to turn ids
 * into engine track objects; until then every lookup yields null. Most engine calls are logged
 * with their arguments first. destroy stops tracks found through the stored user and provider,
 * then releases the engine, and startSession calls it before adopting a new ticket.
 */
package com.vallenix.tutor.engine.agent.audio

import android.os.Message
import android.view.View
import com.vallenix.engine.sdk.api.AudioTrackInfo as EngineAudioTrackInfo
import com.vallenix.engine.sdk.api.ConcentrationCallback
import com.vallenix.engine.sdk.api.HandActionCallback
import com.vallenix.engine.sdk.api.MicrophoneRecordingCallback
import com.vallenix.engine.sdk.api.RecordingMicrophoneInfo
import com.vallenix.engine.sdk.api.VideoTrackInfo as EngineVideoTrackInfo
import com.vallenix.tutor.engine.agent.EngineLogger
import com.vallenix.tutor.engine.agent.LiveTrackProvider
import com.vallenix.tutor.engine.agent.acl.AclDiagnostics
import com.vallenix.tutor.engine.agent.callback.live.MainThreadCameraEventsHandler
import com.vallenix.tutor.engine.agent.callback.live.CameraEventsListener
import com.vallenix.tutor.engine.agent.callback.live.LiveRoomCallback
import com.vallenix.tutor.engine.agent.callback.live.MessageFilter
import com.vallenix.tutor.engine.agent.data.AudioTrackInfo
import com.vallenix.tutor.engine.agent.data.Ticket
import com.vallenix.tutor.engine.agent.data.VideoTrackInfo
import com.vallenix.tutor.engine.agent.live.LiveEngineProxy
import com.vallenix.tutor.engine.agent.preacl.live.PreAclLiveEngineService
import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.engine.agent.userdata.UserDataSerializer
import com.bramenia.android.common.helper.GsonHelper
import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * preAclEngine defaults to a new PreAclLiveEngineService. startSession hands it the ticket's user
 * context and the track provider.
 */
class LiveAclProtocol(
    private val preAclEngine: PreAclLiveEngineService = PreAclLiveEngineService()
) : AclProtocol {

    private val logger = EngineLogger("LiveAclProtocol", true)
    /**
     * Created once per instance and never replaced. destroy releases it, and the next startSession
     * starts it again on the same proxy.
     */
    private val engine = LiveEngineProxy()
    /**
     * Local user id from the last ticket, -1 before any startSession. It drives the send and
     * capture lookups and the send stop in destroy.
     */
    private var userId = -1
    private var screenShareUserId = -1
    /**
     * Set by startSession and null before it. While it is null, every track lookup below returns
     * null and stopVideoTracks iterates nothing.
     */
    private var trackInfoProvider: LiveTrackProvider? = null

    /**
     * Tears down any previous session, prepares the pre-ACL service, records the user and
     * provider, then starts the live engine, in that order.
     */
    override fun startSession(ticket: Ticket, trackInfoProvider: LiveTrackProvider) {
        logger.putExtra("episodeId", ticket.id)
        logger.addExtra("ticket", GsonHelper.toJson2(ticket))
            .info("init")
        AclDiagnostics.markInit()
        // Must run before userId and trackInfoProvider are overwritten, so it stops the previous
        // session's tracks. On the first call the provider is null, so the audio stops get null
        // tracks and no video tracks are iterated.
        destroy()
        preAclEngine.createUserContext(ticket)
        preAclEngine.setTrackInfoProvider(trackInfoProvider)
        userId = ticket.userId
        this.trackInfoProvider = trackInfoProvider
        // Runs after the fields are set, so track lookups from here on use the new user id and
        // provider.
        engine.startLive(ticket)
    }

    /**
     * Stops the engine only. Callbacks, tracks and the stored user and provider stay in place
     * until destroy or the next startSession.
     */
    override fun leaveRoom() {
        logger.info("leaveRoom")
        engine.stopEngine()
    }

    /**
     * Stops local audio and received video before releasing the engine. It does not clear userId
     * or trackInfoProvider, so a second destroy repeats the same stops.
     */
    override fun destroy() {
        logger.info("destroy")
        stopLocalTracks()
        stopVideoTracks()
        engine.release()
    }

    /**
     * Stops sending the local user's default audio track and stops receiving the default audio
     * track of screenShareUserId. Both tracks are resolved through the stored provider.
     */
    private fun stopLocalTracks() {
        engine.audioStopSend(audioTrackOf(userId))
        engine.audioStopReceive(audioTrackOf(screenShareUserId))
    }

    /**
     * Stops receiving each video track the provider lists, converting each to the engine type. A
     * null provider or a null list skips the loop.
     */
    private fun stopVideoTracks() {
        trackInfoProvider?.getVideoTracks()?.forEach { trackInfo ->
            engine.videoStopReceive(trackInfo.toEngineVideoTrackInfo())
        }
    }

    override fun addCallback(callback: LiveRoomCallback) {
        logger.addExtra("callback", callback).info("addCallback")
        engine.addCallback(callback)
    }

    override fun removeCallback(callback: LiveRoomCallback) {
        logger.addExtra("callback", callback).info("removeCallBack")
        engine.removeCallback(callback)
    }

    /**
     * Maps the engine's integer result to a Boolean: zero or any positive value counts as sent.
     * For example, 5 gives true and -1 gives false. The log records only the byte count.
     */
    override fun sendData(data: ByteArray): Boolean {
        logger.addExtra("data", data.size).info("sendUserData")
        return engine.sendUserData(data) >= 0
    }

    /**
     * Serializes userData into an in-memory buffer and then sends it through sendData. An
     * IOException from the serializer is logged and returns false without sending anything.
     */
    override fun sendUserData(userData: IUserData): Boolean {
        logger.addExtra("userData", userData).info("sendUserData")
        val bytes = ByteArrayOutputStream()
        try {
            UserDataSerializer.writeUserData(bytes, userData)
        } catch (e: IOException) {
            logger.addExtra("exception", e.toString()).error("sendUserDataError")
            return false
        }
        return sendData(bytes.toByteArray() ?: return false)
    }

    override fun syncClock() {
        logger.info("syncClock")
        engine.syncClock()
    }

    /**
     * Camera selection goes through the engine's device API rather than the session calls.
     */
    override fun setCaptureDevice(isFront: Boolean): Int {
        logger.addExtra("isFront", isFront).info("setCaptureDevice")
        return engine.getDeviceApi().setCaptureDevice(isFront)
    }

    override fun enableBeautify(enable: Boolean, smoothDegree: Double, whitenDegree: Double): Int {
        logger.addExtra("enable", enable)
            .addExtra("smoothDegree", smoothDegree)
            .addExtra("whitenDegree", whitenDegree)
            .info("enableBeautify")
        return engine.enableBeautify(enable, smoothDegree, whitenDegree)
    }

    /**
     * Interface name aside, this stops receiving the video track the provider resolves for
     * targetUserId and videoTrackType; the log tags it "closeVideo".
     */
    override fun computeSpan(targetUserId: Int, videoTrackType: Int): Int {
        logger.addExtra("targetUserId", targetUserId).addExtra("videoTrackType", videoTrackType).info("closeVideo")
        return engine.videoStopReceive(videoTrackOf(targetUserId, videoTrackType))
    }

    /**
     * Interface name aside, this renders the resolved video track of targetUserId into view; the
     * log tags it "openVideo".
     */
    override fun measureView(targetUserId: Int, videoTrackType: Int, view: View): Int {
        logger.addExtra("targetUserId", targetUserId).addExtra("videoTrackType", videoTrackType).info("openVideo")
        return engine.videoStartReceive(videoTrackOf(targetUserId, videoTrackType), view)
    }

    /**
     * Captures the local user's video track of the given type. cameraHandler is wrapped in a new
     * MainThreadCameraEventsHandler on each call, and the trailing false goes to the engine
     * unchanged.
     */
    override fun startVideoCapture(
        videoTrackType: Int,
        videoView: View,
        cameraHandler: CameraEventsListener
    ): Int {
        logger.addExtra("videoTrackType", videoTrackType).info("videoStartCapture")
        return engine.videoStartCapture(
            videoTrackOf(userId, videoTrackType),
            videoView,
            MainThreadCameraEventsHandler(cameraHandler),
            false
        )
    }

    /**
     * Same as startVideoCapture but with a track supplied by the caller. A null info reaches the
     * engine as a null track.
     */
    override fun startVideoCaptureTrack(
        info: VideoTrackInfo?,
        videoView: View,
        cameraHandler: CameraEventsListener
    ): Int {
        logger.addExtra("videoTrackInfo", GsonHelper.toJson2(info)).info("videoStartCapture")
        return engine.videoStartCapture(
            info?.toEngineVideoTrackInfo(),
            videoView,
            MainThreadCameraEventsHandler(cameraHandler),
            false
        )
    }

    /**
     * Resolves the track from userId, so it finds the track startVideoCapture opened with the same
     * type only while the same session and provider are in place.
     */
    override fun stopVideoCapture(videoTrackType: Int): Int {
        logger.addExtra("videoTrackType", videoTrackType).info("videoStopCapture")
        return engine.videoStopCapture(videoTrackOf(userId, videoTrackType))
    }

    override fun stopVideoCaptureTrack(info: VideoTrackInfo?): Int {
        logger.addExtra("videoTrackInfo", GsonHelper.toJson2(info)).info("videoStopCapture")
        return engine.videoStopCapture(info?.toEngineVideoTrackInfo())
    }

    override fun startVideoReceive(info: VideoTrackInfo?, renderView: View): Int {
        logger.addExtra("videoTrackInfo", GsonHelper.toJson2(info)).info("videoStartReceive")
        return engine.videoStartReceive(info?.toEngineVideoTrackInfo(), renderView)
    }

    override fun stopVideoReceive(info: VideoTrackInfo?): Int {
        logger.addExtra("videoTrackInfo", GsonHelper.toJson2(info)).info("videoStopReceive")
        return engine.videoStopReceive(info?.toEngineVideoTrackInfo())
    }

    /**
     * Interface name aside, this calls engine.audioStartSend for the local user's default audio
     * track, as startAudioSend does.
     */
    override fun getCount(): Int {
        logger.info("audioStartSend")
        // Uses audioTrackOf, so the stream type is fixed at 0 rather than chosen by the caller.
        return engine.audioStartSend(audioTrackOf(userId))
    }

    /**
     * The caller's type becomes the stream type of the lookup, and the subscribe type stays 0.
     */
    override fun startAudioSend(audioTrackType: Int): Int {
        logger.addExtra("audioTrackType", audioTrackType).info("audioStartSend")
        return engine.audioStartSend(audioTrackOfType(userId, audioTrackType))
    }

    override fun startAudioSendTrack(info: AudioTrackInfo?): Int {
        logger.addExtra("audioTrackInfo", GsonHelper.toJson2(info)).info("audioStartSend")
        return engine.audioStartSend(info?.toEngineAudioTrackInfo())
    }

    /**
     * Interface name aside, this stops sending the local user's default audio track, matching
     * stopAudioSend.
     */
    override fun getTotalSize(): Int {
        logger.info("audioStopSend")
        return engine.audioStopSend(audioTrackOf(userId))
    }

    override fun stopAudioSend(audioTrackType: Int): Int {
        logger.addExtra("audioTrackType", audioTrackType).info("audioStopSend")
        return engine.audioStopSend(audioTrackOfType(userId, audioTrackType))
    }

    override fun stopAudioSendTrack(info: AudioTrackInfo?): Int {
        logger.addExtra("audioTrackInfo", GsonHelper.toJson2(info)).info("audioStopSend")
        return engine.audioStopSend(info?.toEngineAudioTrackInfo())
    }

    /**
     * Interface name aside, this calls engine.audioStartReceive for the target user's default audio
     * track to start receiving it.
     */
    override fun getWidthFor(targetUserId: Int): Int {
        logger.addExtra("targetUserId", targetUserId).info("audioStartReceive")
        return engine.audioStartReceive(audioTrackOf(targetUserId))
    }

    override fun startAudioReceive(targetUserId: Int, audioTrackType: Int): Int {
        logger.addExtra("targetUserId", targetUserId)
            .addExtra("audioTrackType", audioTrackType)
            .info("audioStartReceive")
        return engine.audioStartReceive(audioTrackOfType(targetUserId, audioTrackType))
    }

    override fun startAudioReceiveTrack(info: AudioTrackInfo?): Int {
        logger.addExtra("audioTrackInfo", GsonHelper.toJson2(info)).info("audioStartReceive")
        return engine.audioStartReceive(info?.toEngineAudioTrackInfo())
    }

    /**
     * Interface name aside, this stops receiving the target user's default audio track, undoing
     * getWidthFor.
     */
    override fun getHeightFor(targetUserId: Int): Int {
        logger.addExtra("targetUserId", targetUserId).info("audioStopReceive")
        return engine.audioStopReceive(audioTrackOf(targetUserId))
    }

    override fun stopAudioReceive(targetUserId: Int, audioTrackType: Int): Int {
        logger.addExtra("targetUserId", targetUserId)
            .addExtra("audioTrackType", audioTrackType)
            .info("audioStopReceive")
        return engine.audioStopReceive(audioTrackOfType(targetUserId, audioTrackType))
    }

    override fun stopAudioReceiveTrack(info: AudioTrackInfo?): Int {
        logger.addExtra("audioTrackInfo", GsonHelper.toJson2(info)).info("audioStopReceive")
        return engine.audioStopReceive(info?.toEngineAudioTrackInfo())
    }

    /**
     * Interface name aside, this returns the device API's speech input level and is not logged.
     */
    override fun getOffset(): Int {
        return engine.getDeviceApi().getSpeechInputLevel()
    }

    /**
     * Interface name aside, this returns the device API's speech output level for speechLevel.
     */
    override fun getCountFor(speechLevel: Int): Int {
        return engine.getDeviceApi().getSpeechOutputLevel(speechLevel)
    }

    /**
     * ssrc and pos go to engine.setRxVoiceAdjustParameters unchanged.
     */
    override fun computeSize(ssrc: Int, pos: Int): Int {
        logger.addExtra("ssrc", ssrc).addExtra("pos", pos).info("setRxVoiceAdjustParameters")
        return engine.setRxVoiceAdjustParameters(ssrc, pos)
    }

    /**
     * Reports the live engine proxy's isConnected(). This differs from isConnected below, which
     * asks the pre-ACL service.
     */
    override fun isCapturing(): Boolean {
        return engine.isConnected()
    }

    override fun setRemoteVolume(targetUserId: Int, volume: Int) {
        engine.setLevels(targetUserId, volume)
    }

    /**
     * Forwards to engine.resetLevels, not setLevels, with the same two arguments.
     */
    override fun setLocalVolume(targetUserId: Int, volume: Int) {
        engine.resetLevels(targetUserId, volume)
    }

    /**
     * The path depends on audioTrackInfo. With a track, it records through
     * engine.audioStartRecording and passes groupUsers, or the shared empty array when null. With
     * no track, it records through the device API and ignores groupUsers.
     */
    override fun startMicrophoneRecording(
        audioTrackInfo: AudioTrackInfo?,
        recordingCallback: MicrophoneRecordingCallback,
        groupUsers: LongArray?
    ): Int {
        logger.addExtra("audioTrackInfo", GsonHelper.toJson2(audioTrackInfo))
            .addExtra("callback", recordingCallback)
            .addExtra("groupUsers", groupUsers)
            .info("startRecordingMicrophone")
        return audioTrackInfo?.let {
            engine.audioStartRecording(
                it.toEngineAudioTrackInfo(),
                recordingCallback,
                groupUsers ?: EMPTY_USERS
            )
        } ?: engine.getDeviceApi().startRecordingMicrophone(recordingCallback)
    }

    override fun isRecordingMic(): Boolean {
        return engine.isSessionActive()
    }

    /**
     * Mirrors the start choice. Without a track, the device API stops and its info is returned.
     * With a track, the engine stops that recording and the method returns null.
     */
    override fun stopMicrophoneRecording(audioTrackInfo: AudioTrackInfo?): RecordingMicrophoneInfo? {
        logger.addExtra("audioTrackInfo", GsonHelper.toJson2(audioTrackInfo))
            .info("stopRecordingMicrophone")
        return if (audioTrackInfo == null) {
            engine.getDeviceApi().stopRecordingMicrophone()
        } else {
            engine.audioStopRecording(audioTrackInfo.toEngineAudioTrackInfo())
            null
        }
    }

    override fun startRecordAndSend(): Int {
        logger.info("audioStartRecordAndSend")
        return engine.audioStartRecordAndSend()
    }

    /**
     * Returns whatever RecordingMicrophoneInfo the engine gives back for the record-and-send
     * session, which may be null.
     */
    override fun stopRecordAndSend(): RecordingMicrophoneInfo? {
        logger.info("audioStopRecordAndSend")
        return engine.audioStopRecordAndSend()
    }

    override fun switchGroupServer(): Int {
        logger.info("switchGroupServer")
        return engine.switchGroupServer()
    }

    override fun addFilter(filter: MessageFilter<Message>) {
        logger.addExtra("filter", filter).info("addFilter")
        engine.addMessageFilter(filter)
    }

    /**
     * Starts the engine's hand-action check with this callback; getSendLatency is the matching
     * stop.
     */
    override fun setHandActionCallback(callback: HandActionCallback): Int {
        return engine.startHandActionCheck(callback)
    }

    override fun getSendLatency(): Int {
        return engine.stopHandActionCheck()
    }

    override fun setConcentrationCallback(callback: ConcentrationCallback): Int {
        return engine.startConcentrationCheck(callback)
    }

    /**
     * Interface name aside, this returns engine.stopConcentrationCheck(), the stop for
     * setConcentrationCallback.
     */
    override fun getReceiveState(): Int {
        return engine.stopConcentrationCheck()
    }

    /**
     * Looks up the default audio track of a user. For example, audioTrackOf(7) asks the provider
     * for getAudioTrack(7, 0, 0).
     */
    private fun audioTrackOf(targetUserId: Int): EngineAudioTrackInfo? {
        return findAudioTrack(targetUserId, streamType = 0, subscribeType = 0)
    }

    private fun audioTrackOfType(targetUserId: Int, audioTrackType: Int): EngineAudioTrackInfo? {
        return findAudioTrack(targetUserId, audioTrackType, subscribeType = 0)
    }

    /**
     * Returns null when no provider is set or the provider returns null. Otherwise it converts the
     * app-side AudioTrackInfo to the engine type.
     */
    private fun findAudioTrack(
        targetUserId: Int,
        streamType: Int,
        subscribeType: Int
    ): EngineAudioTrackInfo? {
        return trackInfoProvider
            ?.getAudioTrack(targetUserId, streamType, subscribeType)
            ?.toEngineAudioTrackInfo()
    }

    /**
     * Same null handling for video: the callers pass a null result to the engine as is.
     */
    private fun videoTrackOf(targetUserId: Int, videoTrackType: Int): EngineVideoTrackInfo? {
        return trackInfoProvider
            ?.getVideoTrack(targetUserId, videoTrackType)
            ?.toEngineVideoTrackInfo()
    }

    /**
     * From here to the end, calls go straight to the pre-ACL service with arguments unchanged and
     * are not logged.
     */
    override fun setEngineParam(paramA: Int, paramB: Int, paramC: Int): Int {
        return preAclEngine.setEngineParam(paramA, paramB, paramC)
    }

    override fun startCameraPreview(
        trackType: Int,
        cameraEventsHandler: CameraEventsListener,
        view: View
    ): Int {
        return preAclEngine.startCameraPreview(trackType, cameraEventsHandler, view)
    }

    override fun subscribeUsers(paramA: Int, users: LongArray): Int {
        return preAclEngine.subscribeUsers(paramA, users)
    }

    /**
     * Group audio starts on the pre-ACL service, while track-based recording in
     * startMicrophoneRecording goes through the live engine.
     */
    override fun startGroupAudio(episodeId: Int, groupUsers: LongArray, groupId: Int): Int {
        return preAclEngine.startGroupAudio(episodeId, groupUsers, groupId)
    }

    override fun subscribeStudents(students: LongArray): Int {
        return preAclEngine.subscribeStudents(students)
    }

    override fun configureStream(paramA: Int, paramB: Int, enable: Int): Int {
        return preAclEngine.configureStream(paramA, paramB, enable)
    }

    override fun stopCameraPreview(
        trackType: Int,
        cameraEventsHandler: CameraEventsListener,
        view: View
    ): Int {
        return preAclEngine.stopCameraPreview(trackType, cameraEventsHandler, view)
    }

    override fun getAudioLevel(param: Int): Int {
        return preAclEngine.getAudioLevel(param)
    }

    override fun setAudioGain(paramA: Int, paramB: Int): Int {
        return preAclEngine.setAudioGain(paramA, paramB)
    }

    override fun getPlaybackMode(paramA: Int): Int {
        return preAclEngine.getPlaybackMode(paramA)
    }

    override fun getStreamId(paramA: Int, paramB: Int): Long {
        return preAclEngine.getStreamId(paramA, paramB)
    }

    override fun setSpeaker(state: Int): Int {
        return preAclEngine.setSpeaker(state)
    }

    /**
     * Asks the pre-ACL service, unlike isCapturing, which asks the live engine proxy.
     */
    override fun isConnected(): Boolean {
        return preAclEngine.isConnected()
    }

    companion object {
        /**
         * A single shared empty array, passed when startMicrophoneRecording receives null
         * groupUsers.
         */
        private val EMPTY_USERS = LongArray(0)
    }
}
