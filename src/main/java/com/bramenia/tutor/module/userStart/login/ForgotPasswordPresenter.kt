package com.bramenia.tutor.module.userStart.login

import com.bramenia.tutor.infra.mvp.presenter.CoroutinePresenter

/**
 * Presenter for the password-reset screen, giving messages by resource id or as text.
 */
interface ForgotPasswordPresenter : CoroutinePresenter<ForgotPasswordView> {
    fun showMessage(messageResId: Int)
    fun showMessage(message: String)
}
