/*
 * Every function forwards to the callback class through the CallbackRules alias, so the error
 * rules live in one place. Callers test a code with isGlobalError before calling
 * handleGlobalError; handleUnauthorized is meant for a 401.
 */
package com.bramenia.tutor.infra.api

import com.bramenia.tutor.infra.api.callback.ResultCallback as CallbackRules

/**
 * The app-wide answers to API errors that no single screen handles: an expired sign-in (401)
 * sends the user to login, and a frozen account (403 outside the tutor product) shows the
 * forbidden notice. The rules are those of [com.bramenia.tutor.infra.api.callback.ResultCallback].
 */
object ApiErrorHandler {

    /** 跳转到登陆页面 */
    @JvmStatic
    fun goToLogin() = CallbackRules.goToLogin()

    /** 帐号冻结提醒 */
    @JvmStatic
    fun notifyForbidden() = CallbackRules.notifyForbidden()

    /** 403表示用户违规冻结 */
    @JvmStatic
    fun isForbidden(code: Int): Boolean = CallbackRules.isForbidden(code)

    /** A 401: the sign-in expired, so the user signs in again. */
    @JvmStatic
    fun handleUnauthorized() = goToLogin()

    /** Errors that the whole app answers the same way, whatever screen made the request. */
    @JvmStatic
    fun isGlobalError(code: Int): Boolean = isForbidden(code)

    /**
     * Always shows the forbidden notice, the one answer that matches isGlobalError.
     */
    @JvmStatic
    fun handleGlobalError() = notifyForbidden()

    /** The same rules, under the name of the callback class that defines them. */
    object ResultCallback {
        // These forward back into ApiErrorHandler, which reaches the callback class only through
        // the CallbackRules alias. Without that alias, the name ResultCallback inside
        // ApiErrorHandler would resolve to this nested object, and the two would call each other
        // without end.
        @JvmStatic
        fun goToLogin() = ApiErrorHandler.goToLogin()

        @JvmStatic
        fun notifyForbidden() = ApiErrorHandler.notifyForbidden()

        @JvmStatic
        fun isForbidden(code: Int): Boolean = ApiErrorHandler.isForbidden(code)
    }
}
