/*
 * Minimal zone record of a name and url, both defaulting to empty.
 */
package com.bramenia.tutor.module.lessonlist.home.model

import com.vallenix.tutor.common.model.BaseData

data class SubZone (

        val name: String = "",

        val url: String = ""

) : BaseData()
