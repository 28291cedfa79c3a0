/*
 * Holds whether express is available, plus title and description for the unavailable case;
 * defaults mean available with empty texts.
 */
package com.bramenia.tutor.model.common.payment

import com.vallenix.tutor.common.model.BaseData

data class ExpressAvailability(
        val available: Boolean = true,
        val notAvailableTitle: String = "",
        val notAvailableDescription: String = "")
    : BaseData()
