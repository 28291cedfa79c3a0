/*
 * Sends the logged-in user's profile to the page through the GetUserInfoBean given at
 * construction. sendUserInfo checks login first, maps the user from LoginHelper into the private
 * WebUserInfo and triggers the bean on the browser view with it, or else triggers an error code.
 * Nothing is sent while browserView is null.
 */
package com.bramenia.tutor.module.webview.helper.bean

import com.vallenix.tutor.api.base.ApiHost
import com.vallenix.tutor.base.fragment.BaseFragment
import com.vallenix.tutor.common.model.IData
import com.vallenix.tutor.model.user.User
import com.vallenix.tutor.user.login.LoginHelper
import com.bramenia.android.common.helper.GsonHelper
import com.bramenia.android.common.webview.bean.GetUserInfoBean
import com.bramenia.tutor.module.webview.base.browser.BrowserView

class UserBeanHelper(baseFragment: BaseFragment, browserView: BrowserView, private val bean: GetUserInfoBean) : BaseBrowserHelper(baseFragment, browserView) {

    fun sendUserInfo() {
        if (LoginHelper.isLogin()) {
            browserView?.run {
                val userInfo = LoginHelper.getUser()
                // If getUser returns null, webUserInfo is null and the array sent below holds a
                // single null element.
                val webUserInfo = userInfo?.let {
                    WebUserInfo(
                            userId = it.id,
                            nickName = it.nickname ?: "",
                            avatarId = it.avatar,
                            avatarUrl = if (userInfo.userType == User.UserType.student) {
                                ApiHost.getStudentAvatarUrl(it.avatar)
                            } else {
                                ApiHost.getAvatarUrl(it.avatar)
                            },
                            gradleId = it.grade?.id ?: 0,
                            gradeName = it.grade?.name ?: "",
                            schoolName = it.school?.name ?: "",
                            userType = it.userType.run {
                                // Narrows the type to student or teacher, so any other value is
                                // reported as student.
                                when (this) {
                                    User.UserType.student -> User.UserType.student
                                    User.UserType.teacher -> User.UserType.teacher
                                    else -> User.UserType.student
                                }
                            }
                    )
                }
                bean.trigger(this, data = arrayOf(webUserInfo))
            }
        } else {
            // error code reported when no user is logged in
            browserView?.run { bean.trigger(this, 901) }
        }
    }

    /**
     * Only avatarId and avatarUrl may be null, because the mapping above replaces a missing
     * nickname, grade or school with 0 or an empty string.
     */
    private data class WebUserInfo(
            val userId: Int = 0,
            val nickName: String = "",
            val avatarId: String? = null,
            val avatarUrl: String? = null,
            val gradleId: Int = 0,
            val gradeName: String = "",
            val schoolName: String = "",
            val userType: User.UserType = User.UserType.student
    ) : IData {
        /**
         * Serializes the whole object with GsonHelper.
         */
        override fun toJson(): String? {
            return GsonHelper.toJson(this)
        }
    }

}
