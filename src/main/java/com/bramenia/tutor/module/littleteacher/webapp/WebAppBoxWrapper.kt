/*
 * Pairs a web app box with an integer id and two image id strings, as a BaseData model.
 */
package com.bramenia.tutor.module.littleteacher.webapp

import com.vallenix.tutor.common.model.BaseData
import com.vallenix.tutor.live.download.webapp.WebAppBox

data class WebAppBoxWrapper(
        val id: Int,
        val webAppBox: WebAppBox,
        val previewImgId: String,
        val correctAnswerImgId: String
) : BaseData()
