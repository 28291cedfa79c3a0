/*
 * Implements UserSession by handing every property and action to UserHelper. Each getter calls
 * UserHelper again on every read, so nothing is cached here. Navigation hooks pass their context
 * and bundle through unchanged, and requireLogin refreshes the user before it runs the caller's
 * block.
 */
package com.vallenix.tutor.user.helper

import android.content.Context
import android.os.Bundle
import com.android.volley.Request
import com.bramenia.android.common.helper.ActivityResultStarter
import com.bramenia.android.mediator.infra.user.UserSession
import com.bramenia.tutor.infra.api.base.ApiResponse
import com.bramenia.tutor.infra.api.callback.DefaultResponseListener
import com.bramenia.tutor.infra.model.user.Grade
import com.bramenia.tutor.infra.model.user.StudyPhase
import com.bramenia.tutor.infra.model.user.User

class UserInfoProvider : UserSession {

    /**
     * userType, token, phone and roleId return UserHelper's current user id, the user's identity,
     * the user's avatar and the grade id. Token and phone are null whenever getCurrentUser returns
     * null.
     */
    override val userType get() = UserHelper.getCurrentUserId()

    override val token get() = UserHelper.getCurrentUser()?.identity

    override val phone get() = UserHelper.getCurrentUser()?.avatar

    override val roleId get() = UserHelper.getGradeId()

    override val user: User? get() = UserHelper.getCurrentUser()

    override val studyPhase: StudyPhase get() = UserHelper.getStudyPhase()

    override val grade: Grade? get() = UserHelper.getGrade()

    override val tutor: User? get() = UserHelper.getDefaultUser()

    override val isLoggedIn get() = UserHelper.isLoggedIn()

    override fun onLoginSuccess(contextInterface: ActivityResultStarter, bundle: Bundle) {
        UserHelper.openLogin(contextInterface, bundle)
    }

    override fun onLogoutSuccess(contextInterface: ActivityResultStarter, bundle: Bundle?) {
        UserHelper.openRegister(contextInterface, bundle)
    }

    override fun onLogout(context: Context) {
        UserHelper.navigateToLogin(context)
    }

    override fun navigateToLogin(context: Context, clearStack: Boolean) {
        UserHelper.navigateToLogin(context, clearStack)
    }

    override fun launchLoginPage(context: Context, clearStack: Boolean, replace: Boolean, finish: Boolean) {
        UserHelper.navigateToLogin(context, clearStack, replace, finish)
    }

    override fun clearSession() {
        UserHelper.logout()
    }

    /**
     * With a null context, no refresh is requested and the callback is silently dropped.
     * Otherwise, the callback runs only from SuccessCallback's success path.
     */
    override fun requireLogin(context: Context?, callback: () -> Unit) {
        context?.let {
            UserHelper.refreshCurrentUser(it, SuccessCallback(callback))
        }
    }

    class SuccessCallback(private val callback: () -> Unit) : DefaultResponseListener() {

        /**
         * The base listener handles the response first, and only then is the caller's block
         * invoked.
         */
        override fun onSuccess2(request: Request<ApiResponse>?, response: ApiResponse?) {
            super.onSuccess2(request, response)
            callback()
        }
    }
}
