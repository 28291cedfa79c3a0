/*
 * Payment-screen data with an optional qqGroup and a toastForGroup string, both defaulted.
 */
package com.bramenia.tutor.module.payment.model

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.tutor.infra.widget.business.QQHelper

data class LessonDetailForPayment(
    val qqGroup: QQHelper.QQGroup? = null,
    val toastForGroup: String = ""
) : BaseData()
