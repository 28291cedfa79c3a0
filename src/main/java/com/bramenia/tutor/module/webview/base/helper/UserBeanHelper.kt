/*
 * Maps the session's current user to a WebUserInfo for web pages, returning null when the session
 * has no user.
 */
package com.bramenia.tutor.module.webview.base.helper

import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.infra.api.base.TutorUrl
import com.bramenia.tutor.infra.model.user.User

object UserBeanHelper {

    fun getWebUserInfoWithCurrentUser(): WebUserInfo? {
        val user = ServiceLocator.getUserSession().user
        return user?.toWebUserInfo()
    }

    /**
     * Missing nickname, grade and school become empty strings, or 0 for the grade id;
     * studentAvatarUrl applies only to students, and any type other than teacher is reported as
     * student.
     */
    private fun User.toWebUserInfo(): WebUserInfo = WebUserInfo(
            id,
            nickname ?: "",
            avatar,
            if (userType == User.UserType.student) TutorUrl.studentAvatarUrl(avatar) else TutorUrl.avatarUrl(avatar),
            grade?.id ?: 0,
            grade?.name ?: "",
            school?.name ?: "",
            if (userType == User.UserType.teacher) User.UserType.teacher else User.UserType.student
    )
}
