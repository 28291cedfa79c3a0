/*
 * Holds three matching flags, all false by default, for judging blank answers.
 */
package com.vallenix.tutor.live.module.replayquiz.data

import com.vallenix.tutor.common.model.BaseData

data class BlankRule(
        val strict : Boolean = false,
        val ignoreOrder : Boolean = false,
        val ignoreDigitCase : Boolean = false
) : BaseData()
