/*
 * Implements UserSession as an always logged-out, empty session. Every getter returns zero, null,
 * false or StudyPhase.NONE, and each getter computes its value again on every access. Every
 * action, from the logout and login hooks to clearSession, does nothing. The class is open, so a
 * subclass can override chosen members and keep these defaults for the rest.
 */
package com.bramenia.android.mediator.infra.user

import android.content.Context
import android.os.Bundle

import com.bramenia.android.common.helper.ActivityResultStarter
import com.bramenia.tutor.infra.model.user.Grade
import com.bramenia.tutor.infra.model.user.StudyPhase
import com.bramenia.tutor.infra.model.user.User

open class DefaultUserSession : UserSession {
    override val userType: Int
        get() = 0
    override val token: String?
        get() = null
    override val phone: String?
        get() = null
    override val roleId: Int
        get() = 0
    override val user: User?
        get() = null
    override val studyPhase: StudyPhase
        get() = StudyPhase.NONE
    override val grade: Grade?
        get() = null
    override val tutor: User?
        get() = null
    override val isLoggedIn: Boolean
        get() = false

    override fun onLogout(context: Context) = Unit

    /**
     * The callback is never invoked here, so work passed in as the callback never runs.
     */
    override fun requireLogin(context: Context?, callback: () -> Unit) = Unit

    override fun navigateToLogin(context: Context, needResult: Boolean) = Unit

    override fun launchLoginPage(
        context: Context,
        needResult: Boolean,
        clearTop: Boolean,
        finishSelf: Boolean
    ) = Unit

    override fun onLoginSuccess(contextInterface: ActivityResultStarter, bundle: Bundle) = Unit

    override fun onLogoutSuccess(contextInterface: ActivityResultStarter, bundle: Bundle?) = Unit

    override fun clearSession() = Unit
}
