/*
 * Pairs an option number with its count, one entry of option statistics.
 */
package com.vallenix.tutor.live.engine.radio.message

import com.vallenix.tutor.live.common.data.BaseData

data class OptionStat(
    val option: Int,
    val count: Int,
) : BaseData()
