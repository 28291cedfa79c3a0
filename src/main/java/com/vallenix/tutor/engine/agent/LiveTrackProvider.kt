/*
 * Looks up live video and audio track info, as a list or by user id and stream index, with a track
 * index for audio; single lookups may return null.
 */
package com.vallenix.tutor.engine.agent

import com.vallenix.tutor.engine.agent.data.AudioTrackInfo
import com.vallenix.tutor.engine.agent.data.VideoTrackInfo

interface LiveTrackProvider {

	// 也可以通过这个接口来获得轨道的信息
	fun getVideoTracks(): List<VideoTrackInfo>
	fun getVideoTrack(userId: Int, streamIndex: Int): VideoTrackInfo?
	fun getAudioTrack(userId: Int, streamIndex: Int, trackIndex: Int): AudioTrackInfo?
}
