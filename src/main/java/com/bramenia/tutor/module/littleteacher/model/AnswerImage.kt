/*
 * Pairs an image id with its URL as mutable, empty-defaulted strings.
 */
package com.bramenia.tutor.module.littleteacher.model

import com.vallenix.tutor.common.model.BaseData

data class AnswerImage (
    var imageId: String="",
    var imageUrl: String=""
) : BaseData()
