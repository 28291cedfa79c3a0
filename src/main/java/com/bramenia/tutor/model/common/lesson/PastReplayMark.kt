/*
 * Holds a named mark at a time value, with a start flag.
 */
package com.bramenia.tutor.model.common.lesson

import com.vallenix.tutor.common.model.BaseData

data class PastReplayMark(val name: String = "", val startPosition: Boolean = false, val time: Long = 0) : BaseData()
