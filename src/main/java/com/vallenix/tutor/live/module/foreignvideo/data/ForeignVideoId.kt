/*
 * Response holding the transcoded video id of one episode.
 */
package com.vallenix.tutor.live.module.foreignvideo.data

import com.vallenix.tutor.live.common.data.BaseData

data class ForeignVideoId(val recordLiveTranscodedVideoId: Long) : BaseData() {
}
