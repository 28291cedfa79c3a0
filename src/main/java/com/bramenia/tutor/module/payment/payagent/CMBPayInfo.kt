package com.bramenia.tutor.module.payment.payagent

import com.vallenix.tutor.common.model.BaseData
import com.google.gson.annotations.SerializedName

/**
 * 招行支付信息
 */

data class CMBPayInfo(
        val payUrl: String = "",
        val payOkUrl: String = "",
        @SerializedName("request") val payPostParam: String = ""
) : BaseData()
