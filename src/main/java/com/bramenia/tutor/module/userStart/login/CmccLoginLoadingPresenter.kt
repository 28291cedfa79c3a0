package com.bramenia.tutor.module.userStart.login

import com.bramenia.android.common.helper.NetworkHelper
import com.bramenia.tutor.infra.network.retrofit.TutorApiException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 自动登录 Loading Presenter
 */
class CmccLoginLoadingPresenter(
    override var view: ICmccLoginLoadingView?,
    private val repo: UserRepository,
    private val autoLogin: Boolean
) : ICmccLoginLoadingPresenter {

    override var job: Job = Job()

    override fun attachView(view: ICmccLoginLoadingView) {
        super.attachView(view)
        // With auto login the view only shows loading; the token callbacks drive the rest.
        if (autoLogin) {
            view.showLoadingDialog()
        } else {
            if (NetworkHelper.isNetworkAvailable()) {
                showCmccAuthPageWithFallback()
            } else {
                view.onQuickLoginFailed(false)
            }
        }
    }

    override fun detachView(view: ICmccLoginLoadingView) {
        super.detachView(view)
    }

    // React to quick login error.
    override fun onGetTokenError(errorCode: Int) {
        // Only this one code keeps the loading state; every other error code ends in the failure
        // view.
        if (errorCode == 200020) {
            view?.showLoadingDialog()
        } else {
            view?.onQuickLoginFailed()
        }
    }

    /**
     * Requests a login with the access token and reports the result to the view.
     * @param accessToken Token used for the quick login.
     */
    override fun quickLogin(accessToken: String) {
        launch {
            // Loading is hidden before the request starts, not after it returns.
            view?.dismissLoadingDialog()
            try {
                val response = repo.quickLogin(accessToken, "")
                if (response.code() == 201) {
                    //新注册用户
                    view?.onUserNewResister()
                }
                // A 201 status still falls through here, so a new user sees the retry prompt and
                // then the success or failure path for the same response.
                response.body()?.let {
                    view?.onLoginComplete(it) {
                        view?.finishQuickLogin()
                    }
                } ?: run {
                    // A missing body counts as failure; execute runs before the failure callback,
                    // matching the exception path.
                    view?.finishQuickLogin()
                    view?.onQuickLoginFailed()
                }
            } catch (e: TutorApiException) {
                view?.finishQuickLogin()
                view?.onQuickLoginFailed()
            }
        }
    }

    // Falls back to the failure state when the auth page could not be shown.
    private fun showCmccAuthPageWithFallback() {
        // A null view also compares unequal to false, so nothing is reported after detach.
        if (view?.showCmccAuthPage() == false) {
            view?.onQuickLoginFailed()
        }
    }
}
