/*
 * Holds one transcoded video slice's duration, file name and byte size.
 */
package com.vallenix.tutor.live.video

import com.vallenix.tutor.common.model.BaseData

data class TranscodedVideoSlice(
        val durationInMS: Long,
        val fileName: String?,
        val sizeInByte: Long
) : BaseData()
