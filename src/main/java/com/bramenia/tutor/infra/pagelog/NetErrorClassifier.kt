/*
 * Maps a NetApiException to an errorType string and extracts its server message. classifyError
 * checks connectivity first and returns "noNetwork" when offline, regardless of the exception.
 * Otherwise describeCode turns the exception code into a value.
 */
package com.bramenia.tutor.infra.pagelog

import com.bramenia.android.common.helper.NetworkHelper
import com.bramenia.tutor.infra.api.base.NetApiException

/**
 * 网络错误分类器，将 [NetApiException] 映射到 PageLog errorType 标准值
 */
object NetErrorClassifier {

    private fun httpCodeName(nameNumber: Int) = "http$nameNumber"

    @JvmStatic
    @JvmOverloads
    fun classifyError(e: NetApiException? = null): String {
        if (!NetworkHelper.isNetworkAvailable()) {
            return "noNetwork"
        }
        return describeCode(e)
    }

    private fun describeCode(e: NetApiException?): String {
        return if (e != null) {
            // Any code below 600 becomes "http" plus the code, so 404 gives "http404" and -1 gives
            // "http-1". Code 900 gives "timeout", and any other code or a null exception gives
            // "other".
            if (e.code < 600) httpCodeName(e.code)
            else if (e.code == 900) "timeout"
            else "other"
        } else "other"
    }

    @JvmStatic
    fun getErrorMessage(netApiException: NetApiException): String {
        // Gives an empty string when there is no exception data or no message.
        return netApiException.apiExceptionData?.message ?: ""
    }
}
