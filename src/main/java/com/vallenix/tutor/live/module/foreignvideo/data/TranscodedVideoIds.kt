/*
 * Transcoded video ids for an episode; the interaction list may be null.
 */
package com.vallenix.tutor.live.module.foreignvideo.data

import com.vallenix.tutor.common.model.BaseData

data class TranscodedVideoIds(
        val recordLiveTranscodedVideoId: Long,
        val videoInteractionTranscodedVideoIds: List<Long>?
        ) : BaseData()
