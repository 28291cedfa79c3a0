/*
 * Describes a transcoded video, with its slices and URL prefixes.
 */
package com.vallenix.tutor.live.video

import com.vallenix.tutor.common.model.BaseData

data class VideoInfo(
    val indexFileName: String?,
    val slices: List<TranscodedVideoSlice>?,
    val urlPrefixes: List<String>?,
    val videoId: String?,
    val id: Long
) : BaseData() {
    /**
     * Sums the slice durations, for example 4000 and 6000 give 10000; null slices give 0.
     */
    fun getDurationInMs(): Long {
        return slices?.map { it.durationInMS }?.sum() ?: 0
    }
}
