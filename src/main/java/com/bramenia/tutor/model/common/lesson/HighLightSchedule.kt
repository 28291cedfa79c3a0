/*
 * A schedule description line plus a flag that marks whether to highlight it.
 */
package com.bramenia.tutor.model.common.lesson

import com.vallenix.tutor.common.model.BaseData

data class HighLightSchedule constructor(
    val desc: String = "",
    val highLight: Boolean = false
) : BaseData()
