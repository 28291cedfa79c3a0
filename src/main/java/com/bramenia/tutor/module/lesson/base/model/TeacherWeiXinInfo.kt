/*
 * Holds a teacher's WeChat id and keeps the raw add-status string private, exposing it only as a
 * StudentAssessment.Status looked up on each read.
 */
package com.bramenia.tutor.module.lesson.base.model

import com.vallenix.tutor.common.model.BaseData

/**
 * 老师微信信息
 */
data class TeacherWeiXinInfo(
        val wechatId: String = "",
        private val weixinAddStatus: String = ""
) : BaseData(){
    val status : StudentAssessment.Status
        get() = StudentAssessment.Status.fromValue(weixinAddStatus)
}
