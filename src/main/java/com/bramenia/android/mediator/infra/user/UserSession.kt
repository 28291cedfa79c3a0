/*
 * Describes the current user's state and the login and logout flow. Callers read fields such as
 * token, role, study phase, grade and tutor, and check isLoggedIn. They start login through
 * requireLogin, navigateToLogin or launchLoginPage. onLoginSuccess and onLogoutSuccess take an
 * ActivityResultStarter and a Bundle, which is nullable only for logout.
 */
package com.bramenia.android.mediator.infra.user

import android.content.Context
import android.os.Bundle

import com.bramenia.android.common.helper.ActivityResultStarter
import com.bramenia.tutor.infra.model.user.Grade
import com.bramenia.tutor.infra.model.user.StudyPhase
import com.bramenia.tutor.infra.model.user.User

interface UserSession {

    /**
     * 获取用户类型
     */
    val userType: Int

    val token: String?

    val phone: String?

    val roleId: Int

    /**
     * 用户登录信息
     */
    val user: User?

    val studyPhase: StudyPhase

    /**
     * Nullable, unlike studyPhase, so callers must handle a missing grade.
     */
    val grade: Grade?

    /**
     * 获取导师信息
     */
    val tutor: User?

    val isLoggedIn: Boolean

    /**
     * 退出前执行的 hook
     */
    fun onLogout(context: Context)

    /**
     * 检测到需要登录映射到需要登录的操作
     */
    fun requireLogin(context: Context?, callback: () -> Unit)

    /**
     * 调用此方法的时候肯定要登陆
     */
    fun navigateToLogin(context: Context, needResult: Boolean)

    /**
     * @param finishSelf 登陆完是否关闭当前页面
     */
    fun launchLoginPage(context: Context, needResult: Boolean, clearTop: Boolean, finishSelf: Boolean)

    /**
     * 登录成功后的操作
     */
    fun onLoginSuccess(contextInterface: ActivityResultStarter, bundle: Bundle)

    /**
     * 登出成功后的操作
     */
    fun onLogoutSuccess(contextInterface: ActivityResultStarter, bundle: Bundle?)

    fun clearSession()
}
