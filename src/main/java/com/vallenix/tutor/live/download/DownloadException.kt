/*
 * Download failure that carries an ErrorType and an optional HTTP status, which is appended to its
 * message.
 */
package com.vallenix.tutor.live.download

public open class DownloadException @JvmOverloads public constructor(public val errorType: ErrorType = ErrorType.unknown, message: String? = null, cause: Throwable? = null, private val httpCode: Int = 0) : Exception(message) {

    init {
        if (cause != null) {
            initCause(cause)
        }
    }

    // Built after the cause is set, since the http code may come from the cause
    private val fullMessage: String = super.message + ", httpCode is " + this.getHttpCode()

    override fun initCause(cause: Throwable?): Throwable {
        return super.initCause(cause)
    }

    /**
     * A zero code defers to a DownloadException cause, recursively; an outer code of 0 wrapping a
     * cause with 404 reports 404.
     */
    public fun getHttpCode(): Int {
        val cause = this.cause
        if (this.httpCode == 0 && cause is DownloadException) {
            return cause.getHttpCode()
        } else {
            return this.httpCode
        }
    }

    /**
     * Returns the text built once at construction, so a cause set later doesn't change it.
     */
    override val message: String
        get() = this.fullMessage

    override fun getLocalizedMessage(): String {
        return super.getLocalizedMessage() + ", httpCode is " + this.getHttpCode()
    }
}
