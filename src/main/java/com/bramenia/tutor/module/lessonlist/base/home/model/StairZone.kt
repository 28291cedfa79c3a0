/*
 * Holds a zone's id, title, optional banner image and list of subject images, all with defaults.
 */
package com.bramenia.tutor.module.lessonlist.base.home.model

import com.vallenix.tutor.common.model.BaseData

data class StairZone(
    val id: Int = 0,
    val bannerImage: StairZoneImage? = null,
    val subjectImages: List<StairZoneImage> = emptyList(),
    val title: String = ""
) : BaseData()
