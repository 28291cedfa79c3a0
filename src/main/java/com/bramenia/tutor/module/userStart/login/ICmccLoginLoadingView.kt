/*
 * Callbacks the one-tap login presenter drives: the outcome of a quick login (a user, a failure or
 * a newly registered user), the SDK's auth page, and the loading dialog around the attempt.
 */
package com.bramenia.tutor.module.userStart.login

import com.bramenia.tutor.infra.model.user.User
import com.bramenia.tutor.infra.mvp.view.MvpView

/**
 * View contract for the quick-login and loading states of the one-tap login screen.
 */
interface ICmccLoginLoadingView : MvpView {
    fun onLoginComplete(user: User, loginCheckFinishOrErrorListener: () -> Unit)
    /**
     * Defaults to toasting the network error unless a caller opts out.
     */
    fun onQuickLoginFailed(toastNetworkError: Boolean = true)
    fun showCmccAuthPage(): Boolean
    fun showLoadingDialog()
    fun dismissLoadingDialog()
    fun finishQuickLogin()
    fun onUserNewResister()
}
