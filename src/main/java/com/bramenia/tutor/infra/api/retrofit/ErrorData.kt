/*
 * Error body model holding a business status, a message and a native URL, with defaults of 0 and
 * empty strings.
 */
package com.bramenia.tutor.infra.api.retrofit

import com.vallenix.tutor.common.model.BaseData
import com.bramenia.tutor.infra.api.base.NetApiException

data class ErrorData(
    /**
     * 接口返回错误时使用
     */
    var businessStatus: Int = 0,
    /**
     * 错误信息
     */
    var message: String = "",
    /**
     * 错误跳转native
     */
    var nativeUrl: String = ""
) :
    BaseData() {

    /**
     * Copies all three fields into a new NetApiException.ApiExceptionData, so later changes to
     * this object do not affect the copy.
     */
    fun toApiExceptionData(): NetApiException.ApiExceptionData {
        val apiExceptionData = NetApiException.ApiExceptionData()
        apiExceptionData.businessStatus = businessStatus
        apiExceptionData.message = message
        apiExceptionData.nativeUrl = nativeUrl
        return apiExceptionData
    }
}
