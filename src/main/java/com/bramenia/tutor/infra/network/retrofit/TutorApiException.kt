/*
 * Exception that carries a numeric code and a message for a failed request. They come either from
 * an HTTP error response or from a lower-level Throwable mapped to a fixed code.
 */
package com.bramenia.tutor.infra.network.retrofit

import java.io.EOFException
import java.net.SocketTimeoutException

import retrofit2.HttpException
import retrofit2.Response

/**
 * 网络请求异常。
 * 封装原始Throwable或接口响应的error。其中网络异常与请求错误映射一套code(不区分网络异常与请求错误)。
 *  - [SocketTimeoutException] -> 900, connection timeout
 *  - [EOFException] -> 903, 空数据异常
 *  - other Throwable -> 902, 网络异常
 *  - [HttpException] -> 请求错误
 */
open class TutorApiException private constructor() : RuntimeException() {

    var code: Int = 0
        private set
    var errorMessage: String = ""
        private set
    /**
     * Transient fields are skipped by Java serialization, so a deserialized copy has throwable and
     * response null.
     */
    @Transient
    private var throwable: Throwable? = null
    @Transient
    var response: Response<*>? = null
        private set

    /**
     * Takes the status code and message from the HttpException and keeps its response.
     */
    constructor(httpException: HttpException) : this() {
        response = httpException.response()
        code = httpException.code()
        errorMessage = httpException.message()
    }

    constructor(throwable: Throwable) : this() {
        this.throwable = throwable
        // Matching uses is, so subclasses count too; an UnknownHostException, for example, reaches
        // the else branch and gets 902.
        when (throwable) {
            is SocketTimeoutException -> {
                code = 900; errorMessage = "connection timeout"
            }
            is EOFException -> {
                code = 903; errorMessage = "response data is empty"
            }
            else -> {
                code = 902; errorMessage = "connection error"
            }
        }
    }
}
