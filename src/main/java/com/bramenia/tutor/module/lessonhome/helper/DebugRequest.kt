/*
 * Collects string parameters under a debug path and emits them as one InfraCategory.debug event;
 * callers chain addParam or addError and must call send last.
 */
package com.bramenia.tutor.module.lessonhome.helper

import com.bramenia.android.track.InfraCategory
import com.bramenia.tutor.infra.network.retrofit.TutorApiException

class DebugRequest(private val path: String) {
    private val params: MutableMap<String, String?> = mutableMapOf()
    fun addParam(key: String, value: String?): DebugRequest {
        params[key] = value
        return this
    }
    fun addError(exception: TutorApiException): DebugRequest {
        // Overwrites any earlier errorCode and errorMsg entries, so only the last error added is
        // sent.
        params["errorCode"] = exception.code.toString()
        params["errorMsg"] = exception.message
        return this
    }
    fun send() {
        InfraCategory.debug(path) {
            // Every collected pair goes to putExtra, including null values, in insertion order.
            for ((key, value) in params) {
                putExtra(key, value)
            }
            null
        }
    }
}
