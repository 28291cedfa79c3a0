/*
 * Mutable holder of one playback's quality figures; every field has a default (zero, empty text or
 * UNKNOWN), so an instance can be built empty.
 */
package com.bramenia.tutor.module.video.slices.base.model

import com.vallenix.tutor.common.model.BaseData

data class QoeVideoPlayArgument(
    var episodeId: Int = 0,
    var scene: VideoPlayScene = VideoPlayScene.UNKNOWN,
    var totalDurationMs: Long = 0,
    var clutterDurationMs: Long = 0,
    var errorCount: Int = 0,
    var playChannel: String = "",
    var playMode: String = ""
): BaseData()
