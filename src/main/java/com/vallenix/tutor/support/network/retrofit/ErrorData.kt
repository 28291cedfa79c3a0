/*
 * Holds the business status, message and native URL of an error response, and can copy them into
 * NetApiException's data holder.
 */
package com.vallenix.tutor.support.network.retrofit

import com.vallenix.tutor.api.base.NetApiException
import com.vallenix.tutor.common.model.BaseData

/**
 * Data for exception more.
 */
data class ErrorData(var businessStatus: Int = 0,
                     var message: String = "",
                     var nativeUrl: String = "")
    : BaseData() {

    /**
     * Each call returns a new ApiExceptionData. Inside apply, a plain this means that new object,
     * and its fields have the same names, so the this@ErrorData label is needed to read this
     * instance's values.
     */
    fun toApiExceptionData(): NetApiException.ApiExceptionData {
        return NetApiException.ApiExceptionData().apply {
            this.businessStatus = this@ErrorData.businessStatus
            this.message = this@ErrorData.message
            this.nativeUrl = this@ErrorData.nativeUrl
        }
    }
}
