package com.bramenia.tutor.module.userStart.login.helper

/**
 * Callbacks for login events.
 */
interface LoginCallback {

    fun onCancel()

    fun onPhoneNumber(accessToken: String)

    /**
     * The error is an int code, not an exception.
     */
    fun onError(error: Int)
}
