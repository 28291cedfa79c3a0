/*
 * Carries an ErrorType and an optional HTTP status through a chain of causes, and appends the
 * resolved status to the message once, at construction.
 */
package com.bramenia.tutor.support.download

open class DownloadException(val errorType: ErrorType = ErrorType.Unknown
                        , message: String? = null, cause: Throwable? = null, private val httpCode: Int = 0) : Exception(message) {

    init {
        cause?.let { initCause(it) }
    }

    final override fun initCause(cause: Throwable?): Throwable {
        return super.initCause(cause)
    }

    /**
     * Example: a wrapper with status 0 around a cause carrying 416 reports 416, while a nonzero
     * own status always wins.
     */
    fun getHttpCode(): Int {
        // 自身没有状态码时，取下层 DownloadException 的状态码
        var cause = cause
        if (cause is DownloadException && httpCode == 0) {
            return cause.getHttpCode()
        }
        return httpCode
    }

    override val message: String
        get() = fullMessage

    override fun getLocalizedMessage(): String {
        return super.getLocalizedMessage() + ", httpCode is " + getHttpCode()
    }

    /**
     * 构造时确定的带 http 状态码的信息
     */
    private val fullMessage: String = super.message + ", httpCode is " + getHttpCode()

}
