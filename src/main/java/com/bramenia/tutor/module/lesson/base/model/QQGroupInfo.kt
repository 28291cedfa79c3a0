/*
 * Pairs a QQ group with its raw status string, which status converts on each read via
 * StudentAssessment.Status.fromValue.
 */
package com.bramenia.tutor.module.lesson.base.model

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.tutor.infra.widget.business.QQHelper

data class QQGroupInfo(val qqGroup: QQHelper.QQGroup? = null, private val qqGroupStatus: String = "") : BaseData() {
    val status: StudentAssessment.Status
        get() = StudentAssessment.Status.fromValue(qqGroupStatus)
}
