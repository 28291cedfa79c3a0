/*
 * Describes how a WebSocket ended. statusCode and errorMessage read the optional OkHttp Response
 * on each access and fall back to -1 and an empty string when it is absent.
 */
package com.vallenix.tutor.live.speaking.connection

import okhttp3.Response

data class WebSocketFailure(
        /**
         * 是否连接失败
         */
        val isConnectError: Boolean,

        /**
         * 是否是正常的连接关闭动作
         */
        val isNormalClose: Boolean,

        /**
         * 错误返回的各数据<br></br>
         * 错误码见[Response.code]<br></br>
         */
        val errorResponse: Response?
) {
    /**
     * -1 when there is no response, e.g. a connect failure without an HTTP reply.
     */
    val statusCode
        get() = errorResponse?.code() ?: -1

    /**
     * Empty string when no response is present.
     */
    val errorMessage
        get() = errorResponse?.message() ?: ""
}
