/*
 * Carries a single mutable award URL, empty by default.
 */
package com.bramenia.tutor.module.lessonhome.model

import com.vallenix.tutor.common.model.BaseData

internal data class Award(
    var awardUrl: String = ""
) : BaseData()
