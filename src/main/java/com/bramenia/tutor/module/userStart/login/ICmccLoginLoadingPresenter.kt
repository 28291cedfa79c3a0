/*
 * Declares the two inputs the one-tap login screen hands to its presenter. The presenter reports
 * back through ICmccLoginLoadingView.
 */
package com.bramenia.tutor.module.userStart.login

import com.bramenia.tutor.infra.mvp.presenter.CoroutinePresenter

/**
 * Presenter for the one-tap login screen: the token error code from the SDK, or the access token to
 * log in with.
 */
interface ICmccLoginLoadingPresenter : CoroutinePresenter<ICmccLoginLoadingView> {
    fun onGetTokenError(errorCode: Int)
    fun quickLogin(accessToken: String)
}
