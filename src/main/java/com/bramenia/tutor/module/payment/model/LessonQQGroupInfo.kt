package com.bramenia.tutor.module.payment.model

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.tutor.infra.widget.business.QQHelper

/**
 * QQ群信息
 */
data class LessonQQGroupInfo(
    val qqGroup: QQHelper.QQGroup? = null,
    val toastForGroup: String = ""
) : BaseData()
