/*
 * Declares the audio send/receive and stream-setup calls that AclProtocol inherits, on top of
 * LayoutMetrics. In LiveAclProtocol, the type-based methods resolve tracks through the track
 * provider, while the Track methods convert a caller-supplied AudioTrackInfo. startGroupAudio,
 * configureStream, getStreamId, setAudioGain, isConnected and setEngineParam go to
 * PreAclLiveEngineService.
 */
package com.vallenix.tutor.engine.agent.audio

import com.vallenix.tutor.engine.agent.data.AudioTrackInfo
import com.vallenix.tutor.engine.agent.layout.LayoutMetrics

/**
 * PreAclEngine API 契约
 */
interface PreAclEngineApi : LayoutMetrics {

    fun startGroupAudio(episodeId: Int, groupUsers: LongArray, groupId: Int): Int

    /**
     * A null audioTrackInfo reaches the engine as a null track.
     */
    fun startAudioSendTrack(audioTrackInfo: AudioTrackInfo?): Int

    fun configureStream(paramA: Int, paramB: Int, enable: Int): Int

    /**
     * LiveAclProtocol looks up the caller's own audio track of this type and hands it to
     * engine.audioStartSend.
     */
    fun startAudioSend(audioTrackType: Int): Int

    fun startAudioReceive(targetUserId: Int, audioTrackType: Int): Int

    fun startAudioReceiveTrack(audioTrackInfo: AudioTrackInfo?): Int

    fun getStreamId(paramA: Int, paramB: Int): Long

    fun stopAudioSend(audioTrackType: Int): Int

    fun stopAudioReceive(targetUserId: Int, audioTrackType: Int): Int

    fun stopAudioSendTrack(audioTrackInfo: AudioTrackInfo?): Int

    fun stopAudioReceiveTrack(audioTrackInfo: AudioTrackInfo?): Int

    fun setAudioGain(paramA: Int, paramB: Int): Int

    /**
     * Answered by PreAclLiveEngineService, not by the engine proxy that AclProtocol.isCapturing
     * uses.
     */
    fun isConnected(): Boolean

    fun setEngineParam(paramA: Int, paramB: Int, paramC: Int): Int
}
