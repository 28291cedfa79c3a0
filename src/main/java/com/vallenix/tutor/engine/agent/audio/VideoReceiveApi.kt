package com.vallenix.tutor.engine.agent.audio

import android.view.View
import com.vallenix.tutor.engine.agent.data.VideoTrackInfo
import com.vallenix.tutor.engine.agent.layout.ViewMeasurer

/**
 * 视频接收契约
 */
interface VideoReceiveApi : ViewMeasurer {

    /**
     * A null track info is passed to the engine as null rather than rejected.
     */
    fun stopVideoReceive(videoTrackInfo: VideoTrackInfo?): Int

    /**
     * LiveAclProtocol renders the resolved track into renderView through engine.videoStartReceive.
     */
    fun startVideoReceive(videoTrackInfo: VideoTrackInfo?, renderView: View): Int
}
