package com.bramenia.tutor.module.userStart.login

import com.bramenia.tutor.infra.model.user.User
import com.bramenia.tutor.infra.mvp.view.MvpView

/**
 * View contract for the quick-login and loading states of the password-reset flow.
 */
interface ForgotPasswordView : MvpView {
    fun onQuickLoginSuccess(user: User, function: () -> Unit)
    /**
     * Defaults to forcing the callback unless a caller opts out.
     */
    fun onQuickLoginFailed(requireForceCallback: Boolean = true)
    fun isQuickLoginEnabled(): Boolean
    fun showLoading()
    fun hideLoading()
    fun execute()
    fun showRetry()
}
