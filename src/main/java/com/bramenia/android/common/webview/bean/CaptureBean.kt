/*
 * Bridge bean with an upload flag and a float array, plus four error codes.
 */
package com.bramenia.android.common.webview.bean

import com.bramenia.android.common.webview.bridge.BaseBean2

data class CaptureBean(
        val upload: Boolean = false,
        val rect: FloatArray = floatArrayOf()
) : BaseBean2() {

    /**
     * Compares the array by its contents, because data-class equality would compare array
     * references.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as CaptureBean
        if (upload != other.upload) return false
        if (!rect.contentEquals(other.rect)) return false
        return true
    }

    /**
     * Hashes the array's contents, so beans that are equal under equals always hash alike.
     */
    override fun hashCode(): Int {
        return upload.hashCode() * 31 + rect.contentHashCode()
    }

    companion object ErrorCode {
        const val ERROR_INVALID_RECT = 601
        const val ERROR_CAPTURE_FAIL = 602
        const val ERROR_UPLOAD_FAIL = 603
        const val ERROR_OTHER = 600
    }
}
