package com.bramenia.tutor.infra.api.retrofit

import com.bramenia.android.common.helper.GsonHelper
import com.bramenia.tutor.infra.api.base.NetApiException
import java.util.Objects
import okhttp3.ResponseBody

/**
 * 网络请求错误，error body 中的各字段在首次访问时才懒加载解析
 */
class ApiError2(
    val responseCode: Int,
    // error body 在首次访问 errorData 时才反序列化
    private val responseErrorBody: ResponseBody? = null,
    private val customMessage: String = "",
    val throwable: Throwable? = null
) {

    /**
     * The error body stream is read once, on first access to errorData or any field derived from
     * it, and the parsed result is cached.
     */
    val errorData: ErrorData? by lazy { GsonHelper.fromJson3(responseErrorBody?.string(), ErrorData::class.java) }

    /**
     * The result is -1 when there is no error body or parsing produced null.
     */
    val businessErrorCode: Int by lazy { errorData?.businessStatus ?: -1 }

    /**
     * customMessage is used only when errorData is null, and a parsed body with an empty message
     * yields an empty string.
     */
    val message: String by lazy { errorData?.message ?: customMessage }

    val nativeUrl: String by lazy { errorData?.nativeUrl ?: "" }

    /**
     * The message to show: the error body's message, else the custom message.
     */
    fun errorMessage(): String = message

    /**
     * 包装为 NetApiException
     */
    fun toNetApiException(): NetApiException {
        return NetApiException(this)
    }

    override fun hashCode(): Int {
        // Equality and hashing use the constructor inputs, never the lazily parsed fields, so
        // comparing errors does not consume the body.
        return Objects.hash(responseCode, responseErrorBody, customMessage, throwable)
    }

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other is ApiError2 -> responseCode == other.responseCode
                    && responseErrorBody == other.responseErrorBody
                    && customMessage == other.customMessage
                    && throwable == other.throwable
            else -> false
        }
    }
}

/**
 * Earlier names of [ApiError2], kept for the Kotlin callbacks written against them.
 */
typealias ApiError = ApiError2

typealias RetrofitApiError = ApiError2
