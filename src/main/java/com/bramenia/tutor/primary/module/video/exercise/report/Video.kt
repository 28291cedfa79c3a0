/*
 * Describes the report's video by cover image, duration and title; the nullable strings default to
 * empty.
 */
package com.bramenia.tutor.primary.module.video.exercise.report

import com.vallenix.tutor.common.model.BaseData

data class Video(
        /**
         * 封面图
         */
        val coverImageUrl: String? = "",
        /**
         * 视频时长
         */
        val during: Long = 0,
        /**
         * 视频名称
         */
        val title: String? = ""
) : BaseData()
