/*
 * Describes one image by its image URL, link URL and height ratio.
 */
package com.bramenia.tutor.module.lessonlist.base.home.model

import com.vallenix.tutor.common.model.BaseData

data class StairZoneImage(
    val heightRatio: Double = 0.0,
    val imageUrl: String = "",
    val url: String = ""
) : BaseData()
