/*
 * Copies stream identifiers from a StreamInfo onto a track record in place and returns the same
 * record, so a fresh object can be built and filled in one expression. Null info leaves the record
 * unchanged.
 */
package com.vallenix.tutor.live.room

import com.vallenix.tutor.engine.agent.data.AudioTrackInfo
import com.vallenix.tutor.engine.agent.data.VideoTrackInfo
import com.vallenix.tutor.live.engine.common.userdata.StreamInfo

fun AudioTrackInfo.updateAudioTrackInfo(info: StreamInfo?): AudioTrackInfo {
    if (info != null) {
        this.userId = info.key.userId
        this.ssrc = info.ssrc
    }
    return this
}

fun VideoTrackInfo.updateVideoTrackInfo(info: StreamInfo?): VideoTrackInfo {
    if (info != null) {
        this.userId = info.key.userId
        this.ssrc = info.ssrc
        // Only video records get the FEC and NACK ssrc values; audio takes just the user id and
        // ssrc.
        this.fecSsrc = info.fecSsrc
        this.nackSsrc = info.nackSsrc
    }
    return this
}
