/*
 * Holds a mutable video id and duration, defaulting to empty and zero.
 */
package com.bramenia.tutor.module.littleteacher.model

import com.vallenix.tutor.common.model.BaseData

data class VideoAnswer (
    var videoId: String="",
    var videoDuration: Long=0
) : BaseData()
