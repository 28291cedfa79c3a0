/*
 * Immutable zone record holding name, url, heightRatio, keyfrom and adUserType; unset fields
 * default to empty strings or 0.0.
 */
package com.bramenia.tutor.module.lessonlist.home.model

import com.vallenix.tutor.common.model.BaseData

data class AdZone(

    val name: String = "",

    val url: String = "",

    val heightRatio: Double = 0.0,

    val keyfrom: String = "",

    val adUserType: String = ""
) : BaseData()
