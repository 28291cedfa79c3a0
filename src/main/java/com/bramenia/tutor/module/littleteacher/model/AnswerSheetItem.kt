/*
 * Ties an optional answer to a question id, id mode and ordinal.
 */
package com.bramenia.tutor.module.littleteacher.model

import com.vallenix.tutor.common.model.BaseData

data class AnswerSheetItem(
    val questionId: Long = 0,
    val questionIdMode: Int = 2,
    val ordinal: Int = 1,
    val answer: Answer? = null
) : BaseData()
