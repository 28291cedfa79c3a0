/*
 * Immutable record of one ad zone: its id, name, image, link targets and user matcher id.
 */
package com.bramenia.tutor.module.lessonlist.base.home.model

import com.vallenix.tutor.common.model.BaseData

data class AdZone(
        val id: Int = 0,
        val name: String = "",
        val url: String = "",
        val keyfrom: String = "",
        val imageUrl: String = "",
        val targetUrl: String = "",
        val userMatcherId: Int = 0
) : BaseData()
