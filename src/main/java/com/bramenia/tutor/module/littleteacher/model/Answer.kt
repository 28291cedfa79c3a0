/*
 * Holds one answer: type defaults to "video", with empty status, no images and no video.
 */
package com.bramenia.tutor.module.littleteacher.model

import com.vallenix.tutor.common.model.BaseData

data class Answer(
    val type: String = "video",
    val answerStatus:String="",
    val imageAnswers: List<AnswerImage> = emptyList(),
    val videoAnswer: VideoAnswer?=null
) : BaseData()
