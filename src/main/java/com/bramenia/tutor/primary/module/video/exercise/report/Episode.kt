/*
 * Holds a course's id and name as report data; id defaults to 0.
 */
package com.bramenia.tutor.primary.module.video.exercise.report

import com.vallenix.tutor.common.model.BaseData

data class Episode(
        /**
         * 课程 id
         */
        val id: Int = 0,
        /**
         * 课程名称
         */
        val name: String? = ""
) : BaseData()
