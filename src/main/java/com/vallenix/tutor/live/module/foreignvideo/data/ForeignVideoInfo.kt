/*
 * Describes one transcoded video through its slices, URL prefixes, index file name and ids.
 */
package com.vallenix.tutor.live.module.foreignvideo.data

import com.vallenix.tutor.live.common.data.BaseData

data class ForeignVideoInfo(val estimateSliceSizeInByte: Long,
                            val indexFileName: String?,
                            val slices: List<TranscodedVideoSlice>?,
                            val urlPrefixes: List<String>?,
                            val videoId: String?,
                            val id: Long) : BaseData() {
    /**
     * Sums the slice durations and gives 0 when slices is null or empty. For example, slices of
     * 3000 and 4500 ms give 7500.
     */
    val durationInMs: Long
        get() {
            return slices?.map { it.durationInMS }?.sum() ?: 0L
        }
}
