/*
 * One slice of a transcoded video, with its length in milliseconds, file name and size in bytes.
 */
package com.vallenix.tutor.live.module.foreignvideo.data

import com.vallenix.tutor.live.common.data.BaseData

data class TranscodedVideoSlice(
                                val durationInMS: Long,
                                val fileName: String?,
                                val sizeInByte: Long) : BaseData() {
}
